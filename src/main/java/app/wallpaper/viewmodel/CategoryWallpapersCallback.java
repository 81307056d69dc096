/*
 * Handles one page of category-collection photos for UnsplashViewModel. It snapshots the view
 * model's request counter and page at construction. A response that still matches posts page
 * metadata, appends the photos to the shared list, republishes that list and advances the page.
 * Failures are printed and reported to Crashlytics.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import app.util.LogFormatter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryWallpapersCallback implements Callback<List<Wallpaper>> {
    public final UnsplashViewModel viewModel;
    private final int request, page;

    /**
     * Built in loadTopic right as the call is enqueued, so the topicRequest and topicPage captured
     * here identify the request that later responses are matched against.
     */
    public CategoryWallpapersCallback(UnsplashViewModel viewModel) {
        this.viewModel = viewModel;
        this.request = viewModel.topicRequest;
        this.page = viewModel.topicPage;
    }

    @Override
    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
        // A response to an earlier topic, order or page than the current one is dropped.
        if (request != viewModel.topicRequest || page != viewModel.topicPage) return;
        Log.d(UnsplashViewModel.TAG, LogFormatter.builderFor("onResponse: page = ").append(viewModel.topicPage).toString());

        // Metadata is posted before the body is checked, so a null or empty body still updates
        // pageMeta but leaves the list and page unchanged.
        PageMeta meta = new PageMeta(response.headers(), viewModel.topicPage);
        viewModel.pageMeta.postValue(meta);

        if (response.body() != null) {
            if (response.body().size() > 0) {
                viewModel.wallpapers.addAll(response.body());
                viewModel.wallpapersLive.postValue(viewModel.wallpapers);
                // Advancing topicPage here, for example from 3 to 4, also makes any other callback
                // still waiting on page 3 stale.
                UnsplashViewModel.nextPage(viewModel);
            }
        }
    }

    @Override
    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
        t.printStackTrace();
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t);
    }
}
