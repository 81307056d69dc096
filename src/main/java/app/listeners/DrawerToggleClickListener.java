package app.listeners;

import android.os.Handler;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.caldanex.brirerio.views.activities.MainActivity;
import androidx.core.view.GravityCompat;

public final class DrawerToggleClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DrawerToggleClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        DrawerLayout drawerLayout = MainActivity.drawerLayout;
        // 8388611 is Gravity.START: close the start drawer if it is open
        // A null drawer view counts as closed, so the close call runs only for an open drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            MainActivity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Premium users get the delayed action 150 ms after the close request. Everyone else sees
        // the premium dialog instead.
        if (activity.checkPremiumPurchase()) {
            new Handler().postDelayed(new SignInLaunchRunnable(activity), 150L);
        } else {
            activity.showPremiumDialog();
        }
    }
}
