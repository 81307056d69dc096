/*
 * Loads one catalog page as HTML, scrapes each wallpaper tile with Jsoup into a MainWall, and
 * reports the list or an error to a FonListener. On first use the catalog Retrofit service is
 * built with a string converter, the shared catalog client and the ApiProvider.MAIN_THREAD
 * executor. It is then stored in ApiProvider and reused. setListener must be called before a
 * response arrives, because both callback paths call the listener directly.
 */
package app.net.wallpapers;

import android.util.Log;

import app.api.CatalogApi;
import app.model.ImageUrls;
import app.model.MainWall;

import com.caldanex.brirerio.models.goodfon.FonWalls;
import com.caldanex.brirerio.models.singleton.BaseSingleton;

import core.remote.ApiProvider;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FonRepository {
    public static final String TAG = "m";

    public final BaseSingleton singleton;
    public final String fonUrl;

    public FonListener listener;

    public FonRepository() {
        this.singleton = BaseSingleton.getInstance();
        // The base URL is captured once here, so later changes in the singleton are not seen by
        // loadPage.
        this.fonUrl = singleton.getFonURL();
    }

    public void loadPage(String query, int page) {

        String fonUrl = this.fonUrl;
        CatalogApi catalogApi;
        // Without a base URL no service can be built, so loadPage returns without a request and
        // the listener hears nothing.
        if (fonUrl == null) {
            catalogApi = null;
        } else {
            // The catalog service is built once and then reused
            if (ApiProvider.catalogApi == null) {
                Retrofit.Builder builder = new Retrofit.Builder();
                ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
                builder.addConverterFactory(converterFactory);
                builder.baseUrl(fonUrl);
                builder.client(CatalogApi.client);
                // Retrofit posts every callback through this executor instead of its default.
                builder.callbackExecutor(ApiProvider.MAIN_THREAD);
                // Once cached, the service keeps the base URL it was first built with, even if a
                // later repository reads a different one.
                ApiProvider.catalogApi = builder.build().create(CatalogApi.class);
            }
            catalogApi = ApiProvider.catalogApi;
        }
        if (catalogApi == null) return;

        Callback<String> callback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
                ArrayList<MainWall> wallpapers = new ArrayList<>();
                String html = response.body();
                if (html != null) {

                    Element doc = Jsoup.parse(html);

                    // Each element with class wallpapers__item is one tile; a page with none still
                    // yields an empty list delivered through onLoaded.
                    Elements wallpapersArray = doc.getElementsByClass("wallpapers__item");
                    // Taken once per response, so the ids in a page are consecutive: a base of
                    // 1000 gives 1000, 1001 and 1002 to the first three kept items, and skipped
                    // tiles leave no gaps.
                    long idBase = System.currentTimeMillis();
                    for (Element element : wallpapersArray) {

                        Elements aTags = element.select("a" + "[href]");
                        Elements info = element.getElementsByClass("wallpapers__item__bottom");
                        Elements size = element.getElementsByClass("wallpapers__item__size");

                        // Elements.attr reads the first matched element that has the attribute and
                        // returns an empty string when none does.
                        String name = aTags.attr("title");
                        String imgUrl = aTags.select("img").attr("src");
                        // Keeps four characters before the last slash onward, e.g.
                        // "a/1234/5678.jpg" gives "1234/5678.jpg". When the last slash
                        // sits within the first four characters or is absent, the whole source is kept.
                        int slash = imgUrl.lastIndexOf("/");
                        String id = slash < 4 ? imgUrl : imgUrl.substring(slash - 4);

                        Element categoryDiv = info.select("a" + "[href]").select("div").first();
                        // first() returns null when no div matches, so the category falls back to
                        // an empty string.
                        String category = categoryDiv == null ? "" : categoryDiv.select("span").text();
                        String thumbUrl = info.select("a" + "[href]").select("div").select("img").attr("src");
                        Elements sizeDivs = size.select("div");
                        // Element.select includes the element itself, so the inner first() may
                        // return the outer size div; either way its text is taken as the
                        // resolution.
                        Element sizeDiv = sizeDivs.isEmpty() ? null : ((Element) sizeDivs.get(0)).select("div").first();
                        String resolution = sizeDiv == null ? null : sizeDiv.text();
                        // An item without an image has no links, and one without a size has no
                        // width or height (FonWalls reads them from the size), so both are skipped.
                        if (imgUrl.isEmpty() || resolution == null) continue;

                        FonWalls wallpaper = new FonWalls(id, resolution, name, imgUrl, category, thumbUrl);
                        ImageUrls urls = new ImageUrls(wallpaper.getThumbURL(), wallpaper.getPreviewURL(), wallpaper.getOriginalURL());
                        // The id is the load time plus the item's place in the page, not the id parsed above.
                        wallpapers.add(new MainWall(String.valueOf(idBase + wallpapers.size()), urls, wallpaper.getWidth(), wallpaper.getHeight()));
                    }

                    listener.onLoaded(wallpapers);
                } else {
                    listener.onError("Response:null");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
                listener.onError(t.getMessage());
            }
        };

        // The query and page go to the catalog endpoint unchanged, and the request runs
        // asynchronously.
        catalogApi.fetchCategoryPage(query, page).enqueue(callback);
    }

    public void setListener(FonListener listener) {
        this.listener = listener;
        // Logs the URL the singleton holds now, which may differ from the one captured in the
        // constructor.
        Log.d(TAG, new StringBuilder("setRetrofitListener: BaseURL = ").append(singleton.getFonURL()).toString());
    }

    public interface FonListener {
        void onLoaded(List<MainWall> mainWalls);

        void onError(String errorMessage);
    }
}
