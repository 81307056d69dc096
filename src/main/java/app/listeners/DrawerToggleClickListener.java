package app.listeners;

import android.os.Handler;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.caldanex.brirerio.views.activities.MainActivity;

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
        View drawerView = drawerLayout.e(8388611);
        // A null drawer view counts as closed, so the close call runs only for an open drawer.
        if (drawerView != null ? drawerLayout.m(drawerView) : false) {
            MainActivity.drawerLayout.b(8388611);
        }
        // Premium users get the delayed action 150 ms after the close request. Everyone else sees
        // the premium dialog instead.
        if (activity.checkPremiumPurchase()) {
            new Handler().postDelayed(new DelayedDrawerRunnable(activity), 150L);
        } else {
            activity.showPremiumDialog();
        }
    }
}
