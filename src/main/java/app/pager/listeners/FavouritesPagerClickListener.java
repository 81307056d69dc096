/*
 * Handles taps on the favourites pager's buttons by view id. Back, download and set-wallpaper hand
 * off to the activity. Delete removes the current favourite from both the view model and the
 * adapter. Share and options start an image request or a popup menu whose work continues in
 * FavouritesShareTarget and FavouritesMenuClickListener. It reads and changes the activity's
 * pager, adapter, view model and progress dialog.
 */
package app.pager.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Objects;

import app.ui.adapter.FavAdapter;
import android.content.res.Configuration;
import android.view.Gravity;
import androidx.appcompat.widget.PopupMenu;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.brirerio.dialog.ProgressDialogHelper;

public final class FavouritesPagerClickListener implements View.OnClickListener {
    public final FavouritesPagerActivity activity;

    public FavouritesPagerClickListener(FavouritesPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FavouritesPagerActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Ids with no case, such as views this listener is not set on, fall through to default and
        // do nothing.
        switch (view.getId()) {
            case R.id.backButtonId:
                activity.onBackPressed();
                break;
            case R.id.downloadButtonId:
                // The boolean chooses between downloading (true, this case) and setting the
                // wallpaper (false, the wallpaperButtonId case).
                activity.showResolutionDialog(true);
                break;
            case R.id.deleteCard:
                // The page on screen is the item to delete; its preview link doubles as the id
                // that removeFavourite takes.
                int position = activity.pager.getCurrentItem();
                FavWallpaper wallpaper = activity.adapter.getItem(position);
                String id = wallpaper.getPreviewLink();
                activity.favouritesViewModel.removeFavourite(id);
                // The pager's first child is cast to the RecyclerView that holds its pages, so the
                // image view of the current page can be reached.
                RecyclerView pages = (RecyclerView) ((ViewGroup) activity.pager).getChildAt(0);
                // Null while the page is not laid out; there is then no request of it to clear.
                RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
                PhotoView photoView = page == null ? null : page.itemView.findViewById(R.id.image_preview);
                FavAdapter adapter = activity.adapter;
                // The current item is read again after removeFavourite; the removal below is
                // notified at that index.
                int newPosition = activity.pager.getCurrentItem();
                RequestManager requestManager = Glide.with(adapter.context);
                Objects.requireNonNull(requestManager);
                if (photoView != null) {
                    // Clearing the Glide request stops any pending load from drawing into a view
                    // that is about to be recycled.
                    requestManager.clear(photoView);
                }
                // The list entry is removed first, then the adapter is told: for current item 3,
                // entry 3 goes and notifyItemRangeRemoved(3, 1) shifts the later pages down by
                // one.
                adapter.favorites.remove(wallpaper);
                adapter.notifyItemRangeRemoved(newPosition, 1);
                break;
            case R.id.wallpaperButtonId:
                activity.showResolutionDialog(false);
                break;
            case R.id.shareButtonId:
                int pos = activity.pager.getCurrentItem();
                // The progress dialog opens before the image request, and FavouritesShareTarget
                // dismisses it in every callback.
                ProgressDialogHelper.show(activity.progressDialog, activity.getResources().getString(R.string.share_message));
                String uri = activity.adapter.getItem(pos).getPreviewLink();
                RequestBuilder targetRequest = Glide.with(activity).asBitmap().load(uri);
                targetRequest.into(new FavouritesShareTarget(activity));
                break;
            case R.id.optionsButtonId:
                int menu_gravity;
                // The popup anchors at the options button, aligned to the start edge in landscape
                // and to the end edge in any other orientation.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    menu_gravity = Gravity.START;
                } else {
                    menu_gravity = Gravity.END;
                }
                PopupMenu popupMenu = new PopupMenu(activity, activity.optionsButton, menu_gravity, 0, R.style.PopupMenuMoreCentralized);
                popupMenu.getMenuInflater().inflate(R.menu.pager_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new FavouritesMenuClickListener(activity));
                popupMenu.show();
                break;
            default:
                break;
        }
    }
}
