/*
 * Handles the pager's overflow menu by item id: slideshow, original, edit and playlist. Every
 * click returns true and is reported as handled, including ids that match none of the branches.
 */
package app.ui.downloads;

import android.content.Intent;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.caldanex.brirerio.R;

import app.prefs.OrientationHelper;

import java.util.Objects;
import com.google.android.material.snackbar.Snackbar;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadsPagerFragment fragment;

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        DownloadsPagerFragment downloadsPagerFragment = this.fragment;
        Objects.requireNonNull(downloadsPagerFragment);
        if (menuItem.getItemId() == R.id.slideShowId) {
            // The bottom bar is toggled first, and the slideshow starts 250 ms later through
            // SlideshowStarter.
            OrientationHelper.toggleVisibility(downloadsPagerFragment.bottomLayout, downloadsPagerFragment.getResources().getConfiguration().orientation);
            new Handler().postDelayed(new SlideshowStarter(downloadsPagerFragment), 250);
        } else if (menuItem.getItemId() == R.id.originalId) {
            // Only a short message is shown; nothing is opened.
            downloadsPagerFragment.showSnackbar(downloadsPagerFragment.getString(R.string.already_watching_original), Snackbar.LENGTH_SHORT);
        } else if (menuItem.getItemId() == R.id.editId) {
            // Edit targets the item at the pager's current position.
            int currentItem = downloadsPagerFragment.pager.getCurrentItem();
            // Replaces the process-wide StrictMode VM policy with an empty one, so any VM checks
            // set earlier stop applying from here on.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setDataAndType(downloadsPagerFragment.adapter.getItem(currentItem).uri, "image/*");
            // Grants read access to the content URI
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A null chooser title lets the system choose the title.
            downloadsPagerFragment.startActivity(Intent.createChooser(intent, null), null);
        } else if (menuItem.getItemId() == R.id.playlistId) {
            // Playlist only writes a log line.
            Log.d(DownloadsPagerFragment.TAG, "ShowPopupMenu: ");
        }
        return true;
    }

    public PopupMenuItemListener(DownloadsPagerFragment downloadsPagerFragment) {
        this.fragment = downloadsPagerFragment;
    }
}
