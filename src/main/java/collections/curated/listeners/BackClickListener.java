/*
 * Click listener that passes a tap on its view to the curated collections activity's back
 * handling, as the system back button would.
 */
package collections.curated.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CuratedCollectionsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(CuratedCollectionsActivity curatedCollectionsActivity) {
        this.activity = curatedCollectionsActivity;
    }
}
