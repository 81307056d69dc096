package app.ui.favourites;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertController;

import c.q.r;

import com.caldanex.brirerio.R;

import app.adapters.FavWallpaperAdapter;

import java.util.Objects;

/**
 * Value 0 selects all and 1 asks to confirm a delete. Value 3 clears the selection. Null and other
 * values do nothing.
 */
public final class WallpaperSelectionObserver implements r {
    public final FavWallpapersFragment fragment;

    public WallpaperSelectionObserver(FavWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        FavWallpapersFragment fragment = this.fragment;
        Integer type = (Integer)obj;
        Objects.requireNonNull(fragment);
        if (type != null) {
            int intValue = type;
            if (intValue != 0) {
                if (intValue != 1) {
                    // Clears the selection and refreshes without calling onSelectionChanged,
                    // unlike the select-all branch.
                    if (intValue == 3) {
                        FavWallpaperAdapter adapter = fragment.adapter;
                        adapter.selectedMap.clear();
                        adapter.a_4.b();
                    }
                } else {
                    // Confirm hands off to WallpaperDeleteListener, and cancel only writes a log.
                    d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(fragment.o(), R.style.MaterialAlertDialogTheme);
                    Drawable icon = fragment.C().getDrawable(R.drawable.delete_icon, null);
                    AlertController.b_2 params = builder.a_4;
                    params.d = icon;
                    params.e = "Delete?";
                    params.g = "Are you sure you want to delete selected favourite wallpapers";
                    params.n = true;
                    builder.f(R.string.confirm, new WallpaperDeleteListener(fragment));
                    builder.d(R.string.cancel, WallpaperDeleteCancelListener.instance);
                    builder.a().show();
                }
            } else {
                FavWallpaperAdapter adapter = fragment.adapter;
                // Marks every index from 0 to size - 1 as selected. The refresh and the listener
                // call follow, so the count updates.
                for (int i = 0; i < adapter.wallpapers.size(); i++) {
                    adapter.selectedMap.put(i, true);
                }
                adapter.a_4.b();
                adapter.listener.onSelectionChanged();
            }
        }
    }
}
