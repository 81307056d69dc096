package app.net.wallpapers;

import android.util.Log;

import com.caldanex.brirerio.models.goodfon.FonWalls;
import com.caldanex.brirerio.models.singleton.BaseSingleton;

import java.util.ArrayList;
import java.util.List;

import p.y;
import p.z;

import app.model.ImageUrls;
import app.model.MainWall;
import app.api.CatalogApi;

import core.remote.ApiProvider;

public class FonRepository {
    public static final String TAG = "m";

    public final BaseSingleton singleton;
    public final String fonUrl;

    public FonListener listener;

    public FonRepository() {
        this.singleton = BaseSingleton.getInstance();
        this.fonUrl = singleton.getFonURL();
    }

    /**
     * With no catalog URL, or no service, this returns without calling the listener.
     */
    public void loadPage(String query, int page) {

        String fonUrl = this.fonUrl;
        CatalogApi catalogApi;
        if (fonUrl == null) {
            catalogApi = null;
        } else {
            // The catalog service is built once and then reused
            if (ApiProvider.catalogApi == null) {
                z.b_2 builder = new z.b_2();
                p.f0.b.k_2 converterFactory = new p.f0.b.k_2();
                builder.d.add(converterFactory);
                builder.a(fonUrl);
                builder.c(CatalogApi.client);
                ApiProvider.catalogApi = builder.b().b(CatalogApi.class);
            }
            catalogApi = ApiProvider.catalogApi;
        }
        if (catalogApi == null) return;

        // The listener is read when the response arrives, so it must be set by then.
        p.f_2<String> callback = new p.f_2<String>() {
            @Override
            public void a(p.d_2<String> call, y<String> response) {

                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());
                ArrayList<MainWall> wallpapers = new ArrayList<>();
                String html = response.b;
                if (html != null) {

                    org.jsoup.nodes.h_2 doc = f.a.a.g.a.N(html);

                    o.c.f.c_2 wallpapersArray = doc.K("wallpapers__item");
                    for (org.jsoup.nodes.h_2 element : wallpapersArray) {

                        o.c.f.c_2 aTags = element.P("a" + "[href]");
                        o.c.f.c_2 info = element.K("wallpapers__item__bottom");
                        o.c.f.c_2 size = element.K("wallpapers__item__size");

                        String name = aTags.d("title");
                        String imgUrl = aTags.o("img").d("src");
                        // Keeps four characters before the last slash onward, e.g.
                        // "a/1234/5678.jpg" gives "1234/5678.jpg". It throws when the last slash
                        // sits within the first four characters or is absent.
                        String id = imgUrl.substring(imgUrl.lastIndexOf("/") - 4);

                        String category = info.o("a" + "[href]").o("div").m().P("span").q();
                        String thumbUrl = info.o("a" + "[href]").o("div").o("img").d("src");
                        o.c.f.c_2 sizeDivs = size.o("div");
                        String resolution = (sizeDivs.isEmpty() ? null : (org.jsoup.nodes.h_2) sizeDivs.get(0)).P("div").m().Q();

                        FonWalls wallpaper = new FonWalls(id, resolution, name, imgUrl, category, thumbUrl);
                        ImageUrls urls = new ImageUrls(wallpaper.getThumbURL(), wallpaper.getPreviewURL(), wallpaper.getOriginalURL());
                        // The id is the current time, not the id parsed above.
                        wallpapers.add(new MainWall(String.valueOf(System.currentTimeMillis()), urls, wallpaper.getWidth(), wallpaper.getHeight()));
                    }

                    // A page with no matching items still reports an empty list.
                    listener.onLoaded(wallpapers);
                } else {
                    listener.onError("Response:null");
                }
            }

            @Override
            public void b(p.d_2<String> call, Throwable t) {
                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());
                listener.onError(t.getMessage());
            }
        };

        catalogApi.fetchCategoryPage(query, page).R(callback);
    }

    public void setListener(FonListener listener) {
        this.listener = listener;
        // This logs the singleton's current URL, which may differ from the cached fonUrl.
        Log.d(TAG, new StringBuilder("setRetrofitListener: BaseURL = ").append(singleton.getFonURL()).toString());
    }

    public interface FonListener {
        void onLoaded(List<MainWall> mainWalls);

        void onError(String errorMessage);
    }
}
