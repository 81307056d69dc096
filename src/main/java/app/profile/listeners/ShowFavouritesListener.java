/*
 * Closes the options dialog and, if any favourites exist, opens them in a full-screen dialog as a
 * two-column staggered grid. The adapter gets the activity's favWallpapers, which
 * FavouritesObserver fills. It also gets a FavouriteClickListener, which closes this dialog and
 * opens the crop screen for the tapped item. With no favourites, a toast is shown instead.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

import app.adapters.FavWallpaperAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.Objects;

public final class ShowFavouritesListener implements View.OnClickListener {
    private final CreateProfileActivity activity;
    private final AlertDialog dialog;

    public ShowFavouritesListener(CreateProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CreateProfileActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        Log.d(CreateProfileActivity.TAG, "onClick: " + activity.favWallpapers);

        // The size check uses the list as FavouritesObserver last filled it, so favourites that
        // have not been delivered yet count as none.
        if (activity.favWallpapers.size() > 0){
            Dialog dialog1 = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog1.setContentView(R.layout.item_dialog_recycler);
            dialog1.setCancelable(true);

            RecyclerView favRecyclerView = dialog1.findViewById(R.id.favRecyclerId);
            CardView button = dialog1.findViewById(R.id.cv_close);
            // The close card dismisses only the favourites dialog; the options dialog was already
            // dismissed above.
            button.setOnClickListener(new DismissDialogListener(dialog1));
            // Two spans in vertical orientation give two columns that scroll down, and the
            // staggered layout packs tiles of different heights without row gaps.
            StaggeredGridLayoutManager layoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            FavWallpaperAdapter adapter = new FavWallpaperAdapter(activity);
            adapter.addImages(activity.favWallpapers);

            favRecyclerView.setLayoutManager(layoutManager);
            favRecyclerView.setItemAnimator(new DefaultItemAnimator());
            favRecyclerView.setAdapter(adapter);
            favRecyclerView.setDrawingCacheEnabled(true);
            favRecyclerView.setNestedScrollingEnabled(false);
            favRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // setHasFixedSize tells RecyclerView that its own size does not depend on the
            // adapter's contents, so item changes skip a full relayout of the view.
            favRecyclerView.setHasFixedSize(true);

            // The item listener is set before show(), so no tap can reach the grid before it is in
            // place.
            adapter.listener = new FavouriteClickListener(activity, dialog1);
            dialog1.show();
        }else {
            activity.showToast("No Favourites Found!");
        }
    }
}
