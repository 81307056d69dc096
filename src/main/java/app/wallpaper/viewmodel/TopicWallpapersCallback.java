package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import app.util.LogFormatter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicWallpapersCallback implements Callback<List<Wallpaper>> {
    public final UnsplashViewModel viewModel;
    private final int request, page;

    public TopicWallpapersCallback(UnsplashViewModel viewModel) {
        this.viewModel = viewModel;
        this.request = viewModel.topicRequest;
        this.page = viewModel.topicPage;
    }

    @Override
    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
        // A response to an earlier topic, order or page than the current one is dropped.
        if (request != viewModel.topicRequest || page != viewModel.topicPage) return;
        Log.d(UnsplashViewModel.TAG, LogFormatter.builderFor("getTopicWallpapers::onResponse:").append(response.isSuccessful()).toString());

        // Metadata is posted before the body check, so it also reaches observers for an empty
        // page.
        PageMeta meta = new PageMeta(response.headers(), viewModel.topicPage);
        viewModel.pageMeta.postValue(meta);

        if (response.body() != null) {
            // topicPage moves on only for a non-empty page. The list keeps growing, and the same
            // instance is posted each time.
            if (response.body().size() > 0) {
                viewModel.wallpapers.addAll(response.body());
                viewModel.wallpapersLive.postValue(viewModel.wallpapers);
                UnsplashViewModel.nextPage(viewModel);
            }
        }
    }

    @Override
    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
        // Failures are only logged, and the list and page stay as they were.
        Log.e(UnsplashViewModel.TAG, "Failed ", t);
    }
}
