/*
 * Opens UniversalPagerActivity at the tapped position of the specials grid, with a shared-element
 * transition from the tapped thumbnail; long presses are only logged.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import d.d.a.a.a.trending.ThumbAdapter;

public class SpecialsItemClickListener implements ThumbAdapter.ThumbListener {
    public final SpecialsActivity activity;

    public SpecialsItemClickListener(SpecialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(int position) {
        Log.d("SpecialsActivity", "OnItemLongClick: " + position);
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(activity, UniversalPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("fragment", "SpecialsActivity");
        // The transition matches the view by its own transition name, so the target screen must
        // use the same name for the animation to join up.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, view.getTransitionName());
        activity.startActivity(intent, options.toBundle());
    }
}
