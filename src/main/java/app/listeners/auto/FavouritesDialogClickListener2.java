/*
 * Answers a tap on the favourites card of the new-playlist options dialog. It closes that options
 * dialog. If the activity's selectedWallpapers is empty, it then shows a toast. Otherwise it opens
 * a fullscreen picker whose grid shows those wallpapers. A ScrollTracker registered on the grid
 * and a FavouriteSelectionListener share the picker's adapter, and the done card hands that
 * adapter to AddFavsClickListener.
 */
package app.listeners.auto;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import app.adapters.FavWallpaperAdapter;
import app.prefs.touch.ScrollTracker;
import app.util.LogFormatter;

public final class FavouritesDialogClickListener2 implements View.OnClickListener {
    public final CreatePlaylistActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        CreatePlaylistActivity activity = this.activity;
        AlertDialog optionsDialog = this.dialog;
        // Dismissed in both branches, so an empty list still closes the options dialog before the
        // toast appears.
        optionsDialog.dismiss();
        String tag = CreatePlaylistActivity.TAG;
        StringBuilder builder = LogFormatter.builderFor("onClick: ");
        LogFormatter.logSize(activity.selectedWallpapers, builder, tag);
        if (activity.selectedWallpapers.size() > 0) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.item_dialog_recycler);
            dialog.setCancelable(true);
            RecyclerView recyclerView = dialog.findViewById(R.id.favRecyclerId);
            CardView closeCard = dialog.findViewById(R.id.cv_close);
            CardView doneCard = dialog.findViewById(R.id.cv_done);
            TextView selectionsView = dialog.findViewById(R.id.tv_selections);
            doneCard.setVisibility(0);
            FavWallpaperAdapter adapter = new FavWallpaperAdapter(activity);
            adapter.addImages(activity.selectedWallpapers);
            // The tracker is given the same adapter the grid shows, so the positions it works with
            // match the adapter's items; the tracker is also passed to the selection listener
            // below.
            ScrollTracker tracker = new ScrollTracker(activity, adapter, null);
            // The listener is attached before the adapter reaches the grid, and it receives
            // selectionsView together with the adapter and tracker.
            adapter.listener = new FavouriteSelectionListener(activity, adapter, tracker, selectionsView);
            // Two spans in a staggered grid, so items of differing heights pack without gaps.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(1048576);
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnItemTouchListener(tracker);
            // The close card only dismisses the picker; the done card's listener gets the same
            // dialog along with the adapter.
            closeCard.setOnClickListener(new DialogDismissClickListener(dialog));
            doneCard.setOnClickListener(new AddFavsClickListener(activity, adapter, dialog));
            dialog.show();
        } else {
            activity.showToast(activity.getString(R.string.no_favourites_found));
        }
    }

    public FavouritesDialogClickListener2(CreatePlaylistActivity createPlaylistActivity, AlertDialog alertDialog) {
        this.activity = createPlaylistActivity;
        this.dialog = alertDialog;
    }
}
