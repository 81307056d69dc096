/*
 * Dispatches clicks from the pager fragment's buttons by view id: back, delete, options menu,
 * share and set as wallpaper. Each action works on the item at the pager's current position, read
 * through the fragment's adapter. Deletion uses a system MediaStore consent request above API 29
 * and FileDeleter otherwise, both with request code 5. Unknown ids do nothing.
 */
package app.ui.downloads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;

import androidx.appcompat.widget.PopupMenu;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

import app.model.MediaRecord;
import app.prefs.FileDeleter;
import app.ui.adapter.RandomColorAdapter;

import java.util.ArrayList;
import java.util.Objects;
import android.content.res.Configuration;

public final class PagerButtonClickListener implements View.OnClickListener {
    public final DownloadsPagerFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadsPagerFragment downloadsPagerFragment = this.fragment;
        Objects.requireNonNull(downloadsPagerFragment);
        switch (view.getId()) {
            case R.id.backButtonId:
                // getActivity is null while the fragment is detached, so back is skipped then.
                if (downloadsPagerFragment.getActivity() != null) {
                    downloadsPagerFragment.getActivity().onBackPressed();
                    return;
                }
                return;
            case R.id.deleteButtonId:
                int currentItem = downloadsPagerFragment.pager.getCurrentItem();
                MediaRecord item = downloadsPagerFragment.adapter.getItem(currentItem);
                // Above API 29 the user must confirm the delete in a system dialog. A MediaStore
                // delete request for this single URI is launched, and its result comes back to the
                // activity under request code 5.
                if (Build.VERSION.SDK_INT > 29) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(item.uri);
                    try {
                        if (downloadsPagerFragment.getActivity() != null) {
                            ComponentActivity activity = downloadsPagerFragment.getActivity();
                            Context context = downloadsPagerFragment.getActivity();
                            String str = FileDeleter.TAG;
                            IntentSender intentSender = MediaStore.createDeleteRequest(context.getContentResolver(), uris).getIntentSender();
                            activity.startIntentSenderForResult(intentSender, 5, null, 0, 0, 0);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Earlier versions delete directly; a SecurityException is printed and the
                    // click handling continues.
                    try {
                        if (downloadsPagerFragment.getActivity() != null) {
                            FileDeleter.delete(downloadsPagerFragment.getActivity(), item, 5);
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // Only below API 29 is the item removed here: it is dropped from the adapter at
                // currentItem, and a view model refresh is posted 250 ms later. On API 29 and
                // above this click leaves the list unchanged.
                if (Build.VERSION.SDK_INT < 29) {
                    new Handler().postDelayed(new PagerHideRunnable(downloadsPagerFragment), 250L);
                    RandomColorAdapter randomColorAdapter = downloadsPagerFragment.adapter;
                    randomColorAdapter.items.remove(currentItem);
                    randomColorAdapter.notifyItemRangeRemoved(currentItem, 1);
                    return;
                }
                return;
            case R.id.optionsButtonId:
                // 8388613 is Gravity.END; in landscape it switches to 8388611, Gravity.START, for
                // the popup's placement.
                int gravity = 8388613;
                if (downloadsPagerFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gravity = 8388611;
                }
                // The popup anchors to the options button and hands item clicks to
                // PopupMenuItemListener.
                PopupMenu popupMenu = new PopupMenu(downloadsPagerFragment.getContext(), downloadsPagerFragment.optionsButton, gravity, 0, R.style.PopupMenuMoreCentralized);
                popupMenu.getMenuInflater().inflate(R.menu.pager_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(downloadsPagerFragment));
                popupMenu.show();
                return;
            case R.id.shareButtonId:
                // Shares the current item's content URI through a chooser and grants read
                // permission to the receiving app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", downloadsPagerFragment.adapter.getItem(downloadsPagerFragment.pager.getCurrentItem()).uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                downloadsPagerFragment.startActivity(Intent.createChooser(intent, "Share"), null);
                return;
            case R.id.wallpaperButtonId:
                Intent intent2 = new Intent(downloadsPagerFragment.getContext(), SetWallpaperActivity.class);
                // The wallpaper screen receives the current item's URI as a string extra under
                // "imageURL", not as a Uri.
                String uriString = String.valueOf(downloadsPagerFragment.adapter.getItem(downloadsPagerFragment.pager.getCurrentItem()).uri);
                Log.d(DownloadsPagerFragment.TAG, "setWallpaper: " + uriString);
                intent2.putExtra("imageURL", uriString);
                downloadsPagerFragment.startActivity(intent2, null);
                return;
            default:
                return;
        }
    }

    public PagerButtonClickListener(DownloadsPagerFragment downloadsPagerFragment) {
        this.fragment = downloadsPagerFragment;
    }
}
