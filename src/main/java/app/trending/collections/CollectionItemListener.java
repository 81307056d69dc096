/*
 * Handles taps on thumbnails in the latest-collections grid: a tap opens UniversalPagerActivity at
 * the tapped position with a shared-element transition from the thumbnail, and a long press only
 * logs the position.
 */
package app.trending.collections;

import androidx.core.app.ActivityOptionsCompat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import d.d.a.a.a.trending.ThumbAdapter;

public class CollectionItemListener implements ThumbAdapter.ThumbListener {
    public final CollectionsFragment fragment;

    public CollectionItemListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View imageView) {
        Intent intent = new Intent(fragment.context, UniversalPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("fragment", "LatestCollections");
        // The cast requires fragment.context to be an Activity; it is the fragment's host context,
        // assigned in onViewCreated.
        ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)
                        fragment.context, imageView,
                imageView.getTransitionName());
        fragment.startActivity(intent, transitionOptions.toBundle());
    }

    @Override
    public void onItemLongClick(int position) {
        Log.d("LatestCollections", "OnItemLongClick: " + position);
    }
}
