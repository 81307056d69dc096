/*
 * Routes gestures on the favourite wallpapers grid: a long press starts touch selection, a tap
 * toggles selection or opens the pager, and selection changes publish a count.
 */
package app.ui.favourites;

import androidx.core.app.ActivityOptionsCompat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import app.adapters.FavWallpaperAdapter;

public class WallpaperItemListener implements FavWallpaperAdapter.FavSelectionListener {
    public final FavWallpapersFragment fragment;

    public WallpaperItemListener(FavWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(int index) {
        fragment.helper.setActive(true, index);
    }

    @Override
    public void onItemClick(int index, View view) {
        // While any item is selected, a tap only flips that item. Otherwise it opens
        // FavouritesPagerActivity at the tapped index, with a shared-element transition keyed by
        // the view's transition name. The fragment's context is cast to Activity for that
        // animation.
        if (fragment.adapter.selectedMap.containsValue(true)) {
            FavWallpaperAdapter adapter = fragment.adapter;
            adapter.setSelected(index, !adapter.isSelected(index));
            return;
        }
        Intent intent = new Intent(fragment.context, FavouritesPagerActivity.class);
        intent.putExtra("position", index);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                (Activity) fragment.context,
                view,
                view.getTransitionName());
        fragment.startActivity(intent, optionsCompat.toBundle());
    }

    @Override
    public void onSelectionChanged() {
        // Sends the selected count to deleteResult, the same LiveData that receives 0 after a
        // deletion.
        int num = fragment.adapter.getSelectedCount();
        fragment.viewModel.deleteResult.postValue(num);
    }

}
