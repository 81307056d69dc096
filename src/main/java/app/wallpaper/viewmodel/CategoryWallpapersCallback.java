package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import d.b.b.a.a;

import java.util.List;

public class CategoryWallpapersCallback implements p.f_2<List<Wallpaper>> {
    public final UnsplashViewModel viewModel;

    public CategoryWallpapersCallback(UnsplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(p.d_2<List<Wallpaper>> call, p.y<List<Wallpaper>> response) {
        // The logged page is the one being answered, since topicPage advances only further down.
        Log.d(UnsplashViewModel.TAG, a.u("onResponse: page = ").append(viewModel.topicPage).toString());

        // Metadata is posted even for an empty or missing body.
        PageMeta meta = new PageMeta(response.a.k, viewModel.topicPage);
        viewModel.pageMeta.l(meta);

        if (response.b != null) {
            // Only a non-empty page is appended and advances topicPage.
            if (response.b.size() > 0) {
                viewModel.wallpapers.addAll(response.b);
                viewModel.wallpapersLive.l(viewModel.wallpapers);
                UnsplashViewModel.nextPage(viewModel);
            }
        }
    }

    @Override
    public void b(p.d_2<List<Wallpaper>> call, Throwable t) {
        t.printStackTrace();
        d.f.c.q.e_2.a().b(t);
    }
}
