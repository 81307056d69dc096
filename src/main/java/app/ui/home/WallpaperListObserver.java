package app.ui.home;

import app.wallpaper.grid.WallpaperAdapter;
import app.wallpaper.grid.WallpaperDiffCallback;

import c.q.r;

import java.util.List;

public final class WallpaperListObserver implements r {
   public final HomeFragment fragment;

   public WallpaperListObserver(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(Object value) {
      HomeFragment home = this.fragment;
      List wallpapers = (List)value;
      if (wallpapers != null) {
         home.showTopicInfo(home.getSelectedTopic());
         WallpaperAdapter adapter = home.adapter;
         // The diff is calculated before the adapter's list is cleared and refilled, then
         // dispatched to the adapter.
         c.t.c.k_2.c_2 diffResult = c.t.c.k_2.a(new WallpaperDiffCallback(adapter, wallpapers));
         adapter.wallpapers.clear();
         adapter.wallpapers.addAll(wallpapers);
         diffResult.a(adapter);
      } else {
         WallpaperAdapter adapter = home.adapter;
         adapter.wallpapers.clear();
         adapter.a_4.b();
      }

      // Cleared on every emission so the scroll listener may request the next page again.
      home.loadingMore = false;
   }
}
