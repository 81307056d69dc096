package app.wallpaper.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import app.database.repository.TopicRepository;

import c.q.a;

import com.caldanex.brirerio.database.models.UnsplashTopic;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Three independent paged lists: topic wallpapers (topicPage), collection wallpapers in
 * extraWallpapers (wallpaperPage) and albums (albumPage). Each counter starts at 1 and moves on
 * only after a non-empty page.
 */
public class UnsplashViewModel extends a {
    public static final String TAG = "s0";
    public final TopicRepository repository;
    public int albumPage = 1;
    public String sortOrder = "latest";
    public final c.q.q_2<PageMeta> pageMeta;
    public final c.q.q_2<PageMeta> albumPageMeta;
    public int topicPage = 1;
    public String topicId = null;
    public int wallpaperPage = 1;
    public final String apiKey = BaseSingleton.getInstance().getUnsplashAPIKey();
    public final List<Album> albums;
    public final c.q.q_2<List<Album>> albumsLive;
    public final List<Wallpaper> wallpapers;
    public final c.q.q_2<List<Wallpaper>> wallpapersLive;
    public final List<Wallpaper> extraWallpapers;
    public final c.q.q_2<List<Wallpaper>> extraWallpapersLive;

    public UnsplashViewModel(Application application) {
        super(application);
        repository = new TopicRepository(application);
        pageMeta = new c.q.q_2<>();
        albumPageMeta = new c.q.q_2<>();
        albums = new ArrayList<>();
        albumsLive = new c.q.q_2<>();
        wallpapers = new ArrayList<>();
        wallpapersLive = new c.q.q_2<>();
        extraWallpapers = new ArrayList<>();
        extraWallpapersLive = new c.q.q_2<>();
    }

    /**
     * Post-increment: it returns the page just loaded, and topicPage ends one higher, e.g. 2
     * returns 2 and leaves 3.
     */
    public static int nextPage(UnsplashViewModel viewModel) {
        return viewModel.topicPage++;
    }

    @Override
    public void a() {
        albums.clear();
        albumsLive.l(null);
        wallpapers.clear();
        wallpapersLive.l(null);
        extraWallpapers.clear();
        extraWallpapersLive.l(null);
    }

    /**
     * Fetches 20 wallpapers per page of collection topicId into extraWallpapers, kept apart from
     * wallpapers.
     */
    public void loadWallpapers() {
        c.t.a.G()
                .getCollectionWallpapers(topicId, 20, wallpaperPage, apiKey)
                .R(new p.f_2<List<Wallpaper>>() {
                    @Override
                    public void a(p.d_2<List<Wallpaper>> call, p.y<List<Wallpaper>> response) {
                        if (response.b != null) {
                            if (response.b.size() > 0) {
                                Log.d(TAG, d.b.b.a.a.u("onResponse: response = ").append(response.a()).toString());
                                // Unlike the album and topic paths, meta here is posted only for
                                // non-empty pages.
                                PageMeta meta = new PageMeta(response.a.k, wallpaperPage);
                                pageMeta.l(meta);

                                extraWallpapers.addAll(response.b);
                                extraWallpapersLive.l(extraWallpapers);
                                wallpaperPage++;
                            }
                        }
                    }

                    @Override
                    public void b(p.d_2<List<Wallpaper>> call, Throwable t) {
                        Log.e(TAG, "Failed ", t);
                    }
                });
    }

    /**
     * Albums come 10 per page. Meta is posted before the body check, even for an empty page.
     */
    public void loadAlbums() {
        c.t.a.G()
                .getAlbums(10, albumPage, apiKey)
                .R(new p.f_2<List<Album>>() {
                    @Override
                    public void a(p.d_2<List<Album>> call, p.y<List<Album>> response) {
                        Log.d(TAG, d.b.b.a.a.u("onResponse: response = ").append(response.a()).toString());

                        PageMeta meta = new PageMeta(response.a.k, albumPage);
                        albumPageMeta.l(meta);

                        if (response.b != null) {
                            if (response.b.size() > 0) {
                                albums.addAll(response.b);
                                albumsLive.l(albums);
                                albumPage++;
                            }
                        }
                    }

                    @Override
                    public void b(p.d_2<List<Album>> call, Throwable t) {
                        Log.e(TAG, "Failed ", t);
                    }
                });
    }

    /**
     * A null topic is ignored. The list is cleared and paging resumes at lastPage, so lastPage 3
     * loads page 3 next.
     */
    public void setTopic(final UnsplashTopic topic, final int lastPage) {
        if (topic == null) return;

        topicPage = lastPage;
        wallpapers.clear();
        wallpapersLive.l(null);

        System.gc();

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The load starts 800 ms later.
        new Handler().postDelayed(() -> loadTopic(topic), 800L);
    }

    public void loadTopic(UnsplashTopic topic) {
        // The "editorial" id wins over the isTopic flag. Anything that is neither is loaded as a
        // collection. All three paths use topicPage and 20 per page, and append to wallpapers.
        if (topic.getUniqueId() != null && topic.getUniqueId().equals("editorial")) {
            c.t.a.G().getEditorialWallpapers(sortOrder, 20, topicPage, apiKey).R(new EditorialWallpapersCallback(this));
        } else if (topic.isTopic() != null && topic.isTopic()) {
            c.t.a.G().getTopicWallpapers(topic.getUniqueId(), topicPage, 20, sortOrder, apiKey).R(new TopicWallpapersCallback(this));
        } else {
            try {
                String categoryId = topic.getUniqueId();
                c.t.a.G().getCollectionWallpapers(categoryId, 20, topicPage, apiKey).R(new CategoryWallpapersCallback(this));
            } catch (NumberFormatException nf) {
                d.f.c.q.e_2.a().b(nf);
                nf.printStackTrace();
            }
        }
    }

}
