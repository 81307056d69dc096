package app.listeners;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class ActivityWrapper
implements d.g.a.b.a.d_2 {
    public final MainActivity activity;

    public ActivityWrapper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
