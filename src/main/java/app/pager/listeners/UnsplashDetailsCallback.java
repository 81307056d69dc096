/*
 * Retrofit callback for a wallpaper's full details in the photo pager. A response with a body
 * fills the info adapter, replaces the related collections when any are returned, rebuilds the tag
 * chips and swaps the spinner for the info scroll view. A missing body is routed to onFailure,
 * which hides the spinner, resets lastInfoPosition and shows an error toast.
 */
package app.pager.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.TagsItem;
import com.caldanex.brirerio.models.unsplash.WallpaperComplete;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.List;

import app.wallpaper.grid.InfoAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnsplashDetailsCallback implements Callback<WallpaperComplete> {
    public final UnsplashPagerActivity activity;

    public UnsplashDetailsCallback(UnsplashPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WallpaperComplete> call, Response<WallpaperComplete> response) {
        // A null body is reported like a failure.
        if (response.body() != null) {
            Log.d(UnsplashPagerActivity.TAG, "onResponse: ");
            WallpaperComplete download = response.body();
            InfoAdapter infoAdapter = activity.infoAdapter;
            // The adapter is given the new details directly and then told to redraw all rows.
            infoAdapter.wallpaperInfo = download;
            infoAdapter.notifyDataSetChanged();
            if (download.getRelatedCollections() != null && download.getRelatedCollections().getAlbums() != null) {
                List<Album> relatedIds = download.getRelatedCollections().getAlbums();
                // An empty or missing album list leaves the adapter's current collections
                // untouched.
                if (relatedIds.size() > 0) {
                    activity.collectionsAdapter.setAlbums(relatedIds);
                }
            }
            WallpaperComplete complete = response.body();
            // Old chips are removed first so tags from an earlier wallpaper do not pile up.
            activity.chipGroup.removeAllViews();
            // Only search tags are shown as chips.
            for (TagsItem item : complete.getTags()) {
                if (item.getType().equals("search")) {
                    ViewGroup group = activity.chipGroup;
                    String title = item.getTitle();
                    Chip chip = new Chip(activity, null);
                    chip.setChipDrawable(ChipDrawable.createFromResource(activity, R.xml.chip));
                    chip.setTextAppearanceResource(R.style.ChipTextAppearance);
                    chip.setText(title);
                    // Each chip gets its own click handler carrying that tag's title.
                    chip.setOnClickListener(new UnsplashTagsClick(activity, title));

                    group.addView(chip);
                }
            }
            activity.expandedProgressBar.setVisibility(View.INVISIBLE);
            activity.infoScrollView.setVisibility(View.VISIBLE);
        } else {
            onFailure(call, new Throwable("empty details response"));
        }
    }

    @Override
    public void onFailure(Call<WallpaperComplete> call, final Throwable t) {
        // Failures are logged and reported; the spinner is hidden, the scroll view stays hidden
        // and the next "view more" tap on this page asks again.
        Log.d(UnsplashPagerActivity.TAG, "onFailure: ");
        t.printStackTrace();
        activity.expandedProgressBar.setVisibility(View.INVISIBLE);
        activity.lastInfoPosition = -1;
        Toast.makeText(activity, R.string.some_error_happened, Toast.LENGTH_SHORT).show();
    }
}
