/*
 * Carries out selection actions posted to positionLiveData for the favourite wallpapers grid:
 * select all, ask to delete, or clear.
 */
package app.ui.favourites;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.graphics.drawable.Drawable;


import androidx.lifecycle.Observer;

import com.caldanex.brirerio.R;

import app.adapters.FavWallpaperAdapter;

import java.util.Objects;

public final class WallpaperSelectionObserver implements Observer {
    public final FavWallpapersFragment fragment;

    public WallpaperSelectionObserver(FavWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        FavWallpapersFragment fragment = this.fragment;
        Integer type = (Integer)obj;
        Objects.requireNonNull(fragment);
        // Codes: 0 selects every item, 1 opens the delete confirmation and 3 clears the selection;
        // null and any other value, such as 2, do nothing.
        if (type != null) {
            int intValue = type;
            if (intValue != 0) {
                if (intValue != 1) {
                    if (intValue == 3) {
                        // Clearing empties the map and rebinds every item.
                        FavWallpaperAdapter adapter = fragment.adapter;
                        adapter.selectedMap.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The dialog can be dismissed with back or an outside touch. Confirming hands
                    // the work to WallpaperDeleteListener, which reads the adapter's selection at
                    // click time.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getContext(), R.style.MaterialAlertDialogTheme);
                    Drawable icon = fragment.getResources().getDrawable(R.drawable.delete_icon, null);
                    builder.setIcon(icon);
                    builder.setTitle("Delete?");
                    builder.setMessage("Are you sure you want to delete selected favourite wallpapers");
                    builder.setCancelable(true);
                    builder.setPositiveButton(R.string.confirm, new WallpaperDeleteListener(fragment));
                    builder.setNegativeButton(R.string.cancel, WallpaperDeleteCancelListener.instance);
                    builder.create().show();
                }
            } else {
                // Marks indices 0 to size-1 as true, so 4 wallpapers give {0..3: true}, then calls
                // onSelectionChanged so the new count is published.
                FavWallpaperAdapter adapter = fragment.adapter;
                for (int i = 0; i < adapter.wallpapers.size(); i++) {
                    adapter.selectedMap.put(i, true);
                }
                adapter.notifyDataSetChanged();
                adapter.listener.onSelectionChanged();
            }
        }
    }
}
