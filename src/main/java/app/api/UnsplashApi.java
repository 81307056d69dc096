package app.api;

import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.CollectionsResponse;
import com.caldanex.brirerio.models.unsplash.Topic;
import com.caldanex.brirerio.models.unsplash.UnsplashResponse;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.models.unsplash.WallpaperComplete;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.e0;

import p.d_2;
import p.g0.f_2;
import p.g0.s;
import p.g0.t;

public interface UnsplashApi {

    e0 client = createClient();

    /**
     * Unsplash pages start at 1 and per_page is capped at 30. client_id is the app's access key.
     */
    @f_2("collections/")
    d_2<List<Album>> fetchAlbums(@t("per_page") int per_page,
                                 @t("page") int page,
                                 @t("client_id") String client_id
    );

    @f_2("photos/")
    d_2<List<Wallpaper>> fetchPhotos(@t("order_by") String order_by,
                                     @t("per_page") int per_page,
                                     @t("page") int page,
                                     @t("client_id") String client_id
    );

    /**
     * This path starts with a slash, so it resolves from the host root and drops any path in the
     * base URL.
     */
    @f_2("/photos/{id}/")
    d_2<WallpaperComplete> fetchPhoto(@s("id") String id, @t("client_id") String client_id);

    /**
     * Search replies wrap results with totals, hence CollectionsResponse instead of a list.
     */
    @f_2("search/collections/")
    d_2<CollectionsResponse> searchCollections(@t("query") String query,
                                               @t("per_page") int per_page,
                                               @t("page") int page,
                                               @t("client_id") String client_id
    );

    @f_2("collections/{id}/photos/")
    d_2<List<Wallpaper>> fetchCollectionPhotos(@s("id") String id,
                                               @t("per_page") int per_page,
                                               @t("page") int page,
                                               @t("client_id") String client_id
    );

    /**
     * Same wrapper shape as searchCollections. content_filter takes low or high.
     */
    @f_2("search/photos/")
    d_2<UnsplashResponse> searchPhotos(@t("page") int page,
                                       @t("query") String query,
                                       @t("per_page") int perPage,
                                       @t("order_by") String orderBy,
                                       @t("content_filter") String content_filter,
                                       @t("orientation") String orientation,
                                       @t("client_id") String client_id
    );

    @f_2("topics")
    f.a.a.b.e_2<List<Topic>> fetchTopics(@t("page") int page,
                                         @t("per_page") int per_page,
                                         @t("client_id") String cliend_id
    );

    /**
     * count is always sent, so Unsplash replies with an array of at most 30 photos.
     */
    @f_2("photos/random")
    d_2<List<Wallpaper>> fetchRandomPhotos(
            @t("orientation") String orientation,
            @t("featured") boolean featured,
            @t("count") int count,
            @t("client_id") String clientId
    );


    /**
     * Unsplash accepts either a topic id or its slug here.
     */
    @f_2("topics/{id_or_slug}/photos")
    d_2<List<Wallpaper>> fetchTopicPhotos(@s("id_or_slug") String id,
                                          @t("page") int page,
                                          @t("per_page") int perPage,
                                          @t("order_by") String orderBy,
                                          @t("client_id") String client_id
    );

    static e0 createClient() {

        e0.a builder = new e0.a();
        builder.b(1, TimeUnit.MINUTES);
        // Both set to 1 minute, as in AndroidPagesApi.
        builder.c(1, TimeUnit.MINUTES);

        return new e0(builder);
    }


}
