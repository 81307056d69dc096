package app.wallpaper.grid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prefs.layout.grid.GridLayoutHelper;
import app.ui.home.AdapterCallback;

import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperClickListener(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder = this.holder;
        WallpaperAdapter.WallpaperAdapterListener listener = wallpaperViewHolder.adapter.listener;
        int position = wallpaperViewHolder.f();
        View image = wallpaperViewHolder.image;
        View profileLayout = wallpaperViewHolder.profileLayout;
        View profileImage = wallpaperViewHolder.profileImage;
        View textLayout = wallpaperViewHolder.textLayout;
        // The listener must be an AdapterCallback or this cast throws. The f() value indexes the
        // fragment adapter's wallpapers list, so that list must match the rows shown.
        AdapterCallback callback = (AdapterCallback) listener;
        Wallpaper wallpaper = callback.fragment.wallpaperAdapter.wallpapers.get(position);
        // This must give the same answer as WallpaperAdapter's own test. Only that branch sets
        // transition names on the profile views shared below.
        boolean isDetail = GridLayoutHelper.isDetailLayout(callback.viewType, callback.columnCount);
        // The fragment's context is cast to Activity below, so it must be one.
        Intent intent = new Intent(callback.fragment.context, UnsplashPagerActivity.class);
        // These extra keys are plain string literals; renaming one changes the key the pager
        // activity receives.
        intent.putExtra("position", position);
        intent.putExtra("fragment", "HomeFragment");
        intent.putExtra("wallpaper_id", wallpaper.getId());
        intent.putExtra("is_detail", isDetail);
        c.h.i.c_2 imagePair = new c.h.i.c_2<>(image, image.getTransitionName());
        c.h.i.c_2 profileLayoutPair = new c.h.i.c_2<>(profileLayout, profileLayout.getTransitionName());
        c.h.i.c_2 profileImagePair = new c.h.i.c_2<>(profileImage, profileImage.getTransitionName());
        c.h.i.c_2 textLayoutPair = new c.h.i.c_2<>(textLayout, textLayout.getTransitionName());
        // Detailed layouts share the profile views in the transition as well
        c.h.b.c_2 options = isDetail
                ? c.h.b.c_2.c((Activity) callback.fragment.context, imagePair, profileLayoutPair, profileImagePair, textLayoutPair)
                : c.h.b.c_2.c((Activity) callback.fragment.context, imagePair);
        callback.fragment.E0(intent, options.d());
    }
}
