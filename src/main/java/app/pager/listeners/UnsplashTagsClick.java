/*
 * Opens the Unsplash tags screen for one query. It first collapses the pager's expandable layout,
 * then starts UnsplashTagsActivity with the query passed in the "query" extra.
 */
package app.pager.listeners;

import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_bottom.UnsplashTagsActivity;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class UnsplashTagsClick implements View.OnClickListener {
    public final UnsplashPagerActivity activity;
    public final String query;

    public UnsplashTagsClick(UnsplashPagerActivity unsplashPagerActivity, String str) {
        this.activity = unsplashPagerActivity;
        this.query = str;
    }

    @Override
    public final void onClick(View view) {
        UnsplashPagerActivity unsplashPagerActivity = this.activity;
        String str = this.query;
        // The layout is collapsed with animation before the new activity starts.
        unsplashPagerActivity.expandableLayout.setExpanded(false, true);
        Intent intent = new Intent(unsplashPagerActivity, UnsplashTagsActivity.class);
        intent.putExtra("query", str);
        unsplashPagerActivity.startActivity(intent);
    }
}
