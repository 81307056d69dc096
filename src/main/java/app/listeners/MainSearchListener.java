package app.listeners;

import com.caldanex.brirerio.views.activities.MainActivity;

/**
 * Keeps the activity reference. This class declares no methods of its own.
 */
public class MainSearchListener implements d.g.a.b.a.e_2 {

    public final MainActivity activity;

    public MainSearchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
