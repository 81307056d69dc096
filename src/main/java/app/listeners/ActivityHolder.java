package app.listeners;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class ActivityHolder
implements d.g.a.b.a.c_2 {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
