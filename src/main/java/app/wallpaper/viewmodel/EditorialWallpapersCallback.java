/*
 * Receives one page of the editorial photo feed for UnsplashViewModel, using the same
 * stale-response guard as the topic and category callbacks. A response that still matches the
 * captured request counter and page updates pageMeta, appends the photos to the shared wallpapers
 * list, reposts that same list object and moves topicPage on. Failures are printed and reported to
 * Crashlytics.
 */
package app.wallpaper.viewmodel;

import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorialWallpapersCallback implements Callback<List<Wallpaper>> {
    public final UnsplashViewModel viewModel;
    private final int request, page;

    /**
     * Captures the counter and page at enqueue time; the guard in onResponse compares against
     * these.
     */
    public EditorialWallpapersCallback(UnsplashViewModel viewModel) {
        this.viewModel = viewModel;
        this.request = viewModel.topicRequest;
        this.page = viewModel.topicPage;
    }

    @Override
    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
        // A response to an earlier topic, order or page than the current one is dropped.
        if (request != viewModel.topicRequest || page != viewModel.topicPage) return;
        // After the guard, viewModel.topicPage equals the captured page, so the metadata describes
        // the page actually requested.
        PageMeta meta = new PageMeta(response.headers(), viewModel.topicPage);
        viewModel.pageMeta.postValue(meta);

        if (response.body() != null) {
            if (response.body().size() > 0) {
                viewModel.wallpapers.addAll(response.body());
                viewModel.wallpapersLive.postValue(viewModel.wallpapers);
                // Only a non-empty page advances, so an empty page stops further paging at the
                // current number.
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
