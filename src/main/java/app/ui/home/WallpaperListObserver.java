/*
 * Applies each wallpaper list from the view model to the grid. A non-null list refreshes the topic
 * card, then the diff is computed while the adapter still holds its old items, after which the
 * items are replaced and only the changes are dispatched. A null list empties the grid with a full
 * refresh. In both cases loadingMore is cleared, so the next end-of-list scroll can load again.
 */
package app.ui.home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.wallpaper.grid.WallpaperAdapter;
import app.wallpaper.grid.WallpaperDiffCallback;


import java.util.List;

public final class WallpaperListObserver implements Observer {
   public final HomeFragment fragment;

   public WallpaperListObserver(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(Object value) {
       a(value);
   }

   public final void a(Object value) {
      HomeFragment home = this.fragment;
      List wallpapers = (List)value;
      if (wallpapers != null) {
         home.showTopicInfo(home.getSelectedTopic());
         WallpaperAdapter adapter = home.adapter;
         DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WallpaperDiffCallback(adapter, wallpapers));
         adapter.wallpapers.clear();
         adapter.wallpapers.addAll(wallpapers);
         diffResult.dispatchUpdatesTo(adapter);
      } else {
         WallpaperAdapter adapter = home.adapter;
         adapter.wallpapers.clear();
         adapter.notifyDataSetChanged();
      }

      // Clearing the flag here ends the pending state that the scroll listener set before posting
      // TopicUpdateTask.
      home.loadingMore = false;
   }
}
