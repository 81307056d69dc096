package app.wallpaper.viewmodel;

import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import java.util.List;

/**
 * Appends each non-empty editorial page to the shared topic list and advances topicPage.
 */
public class EditorialWallpapersCallback implements p.f_2<List<Wallpaper>> {
    public final UnsplashViewModel viewModel;

    public EditorialWallpapersCallback(UnsplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(p.d_2<List<Wallpaper>> call, p.y<List<Wallpaper>> response) {
        // Page metadata is posted before the body is checked, so observers get it even when the
        // page is empty or the body is null.
        PageMeta meta = new PageMeta(response.a.k, viewModel.topicPage);
        viewModel.pageMeta.l(meta);

        if (response.b != null) {
            // topicPage advances only after items arrive, so an empty page leaves the counter
            // unchanged.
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
