/*
 * Closes the options dialog, then opens a full-screen dialog listing the activity's favourite
 * wallpapers in a two-column grid for picking. The adapter, ScrollTracker and
 * PlaylistSelectionCallback are wired together so that presses and taps update the selection and
 * the selections label. The done card hands the same adapter to SaveFavouritesClickListener, and
 * the close card dismisses the dialog.
 */
package app.listeners.auto;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.FavWallpaperAdapter;
import app.prefs.touch.ScrollTracker;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

public final class FavouritesDialogClickListener implements View.OnClickListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onClick(View view) {
        // The options dialog is dismissed even when no favourites exist, in which case only the
        // toast follows.
        activity.dismissOptionsDialog();
        Log.d(UpdatePlaylistActivity.TAG, "onClick: " + activity.favWallpapers.size());
        if (activity.favWallpapers.size() > 0) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.item_dialog_recycler);
            dialog.setCancelable(true);
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.favRecyclerId);
            CardView closeCard = (CardView) dialog.findViewById(R.id.cv_close);
            CardView doneCard = (CardView) dialog.findViewById(R.id.cv_done);
            TextView selectionsView = (TextView) dialog.findViewById(R.id.tv_selections);
            // The done button is shown explicitly because this dialog uses it to save the
            // selection.
            doneCard.setVisibility(View.VISIBLE);
            FavWallpaperAdapter adapter = new FavWallpaperAdapter(activity);
            // The adapter is filled from activity.favWallpapers, so the grid lists the same items
            // whose count was checked above.
            adapter.addImages(activity.favWallpapers);
            // The tracker receives the adapter so touch gestures can change its selection; the
            // same tracker is also registered below as an item touch listener.
            ScrollTracker tracker = new ScrollTracker(activity, adapter, null);
            adapter.listener = new PlaylistSelectionCallback(activity, adapter, tracker, selectionsView);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnItemTouchListener(tracker);
            closeCard.setOnClickListener(new DismissDialogClickListener(dialog));
            // Shares this adapter, so saving reads the selection made in this grid.
            doneCard.setOnClickListener(new SaveFavouritesClickListener(activity, adapter, dialog));
            dialog.show();
        } else {
            Toast.makeText(activity, "No Favourites Found!", Toast.LENGTH_LONG).show();
        }
    }

    public FavouritesDialogClickListener(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
