/*
 * Click listener that smooth-scrolls the curated collections grid back to position 0, the first
 * item, through the activity's layout manager, passing null for the RecyclerView state.
 */
package collections.curated.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;

public final class CollectionOpenClickListener implements View.OnClickListener {
    public final CuratedCollectionsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CuratedCollectionsActivity curatedCollectionsActivity = this.activity;
        curatedCollectionsActivity.layoutManager.smoothScrollToPosition(curatedCollectionsActivity.recyclerView, null, 0);
    }

    public CollectionOpenClickListener(CuratedCollectionsActivity curatedCollectionsActivity) {
        this.activity = curatedCollectionsActivity;
    }
}
