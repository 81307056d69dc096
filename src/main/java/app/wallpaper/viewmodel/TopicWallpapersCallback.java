package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import d.b.b.a.a;

import java.util.List;

public class TopicWallpapersCallback implements p.f_2<List<Wallpaper>> {
    public final UnsplashViewModel viewModel;

    public TopicWallpapersCallback(UnsplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(p.d_2<List<Wallpaper>> call, p.y<List<Wallpaper>> response) {
        Log.d(UnsplashViewModel.TAG, a.u("getTopicWallpapers::onResponse:").append(response.a()).toString());

        // Metadata is posted before the body check, so it also reaches observers for an empty
        // page.
        PageMeta meta = new PageMeta(response.a.k, viewModel.topicPage);
        viewModel.pageMeta.l(meta);

        if (response.b != null) {
            // topicPage moves on only for a non-empty page. The list keeps growing, and the same
            // instance is posted each time.
            if (response.b.size() > 0) {
                viewModel.wallpapers.addAll(response.b);
                viewModel.wallpapersLive.l(viewModel.wallpapers);
                UnsplashViewModel.nextPage(viewModel);
            }
        }
    }

    @Override
    public void b(p.d_2<List<Wallpaper>> call, Throwable t) {
        // Failures are only logged, and the list and page stay as they were.
        Log.e(UnsplashViewModel.TAG, "Failed ", t);
    }
}
