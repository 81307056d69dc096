/*
 * Handles the randomize button of RandomActivity. Past a fixed position, unless premiumLocked is
 * true, it shows a premium alert; otherwise it disables the random card, clears its background,
 * shows the next cached wallpaper or loads more, and posts RandomEnableRunnable two seconds later.
 */
package app.ui.fullscreen.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;
import app.prefs.views.dialogs.AlertDialogHelper;


public final class RandomizeClickListener implements View.OnClickListener {
    public final RandomActivity activity;
    public final boolean premiumLocked;

    public RandomizeClickListener(RandomActivity activity, boolean premiumLocked) {
        this.activity = activity;
        this.premiumLocked = premiumLocked;
    }

    @Override
    public final void onClick(View view) {
        // Position 9 or higher with premiumLocked false shows the alert; positions up to 8 always
        // take the other branch.
        if (activity.position > 8 && !premiumLocked) {
            AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.pro_red_filled, null),
                    activity.getResources().getString(R.string.premium_alert),
                    activity.getResources().getString(R.string.premium_message));
        } else {
            activity.randomCard.setEnabled(false);
            activity.randomLayout.setBackground(activity.getResources().getDrawable(R.drawable.gradient_empty, null));
            // Advances while a next item exists. At the last index, at -1 or with an empty list,
            // it fetches instead; after a failed first load (-1) it starts again from the first.
            // With size 5, position 4 fetches.
            if (activity.position < activity.wallpapers.size() - 1 && activity.position != -1
                    && activity.wallpapers.size() != 0) {
                Log.d(RandomActivity.TAG, "Randomize: Position = " + activity.position);
                // The pre-increment updates the shared position before reading, so the shown
                // wallpaper and position stay in step.
                activity.showWallpaper(activity.wallpapers.get(++activity.position));
            } else {
                // The flag is true only when position is -1.
                activity.loadWallpapers(activity.position == -1);
            }
            // Handler() with no arguments binds to the current thread's looper, so the runnable
            // runs on this thread 2000 ms later, whichever branch ran.
            new Handler().postDelayed(new RandomEnableRunnable(activity), 2000L);

        }
    }
}
