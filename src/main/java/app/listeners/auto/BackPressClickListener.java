package app.listeners.auto;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.caldanex.brirerio.views.activities.auto.SmartActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final SmartActivity activity;

    @Override
    public final void onClick(View view) {
        // Typed as ComponentActivity so field l can be reached.
        ComponentActivity activity = this.activity;
        activity.l.a();
    }

    public BackPressClickListener(SmartActivity activity) {
        this.activity = activity;
    }
}
