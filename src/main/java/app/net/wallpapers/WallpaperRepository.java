package app.net.wallpapers;

import com.caldanex.brirerio.models.singleton.BaseSingleton;

import app.api.SupabaseApi;
import app.net.ApiClient;

public class WallpaperRepository {
    public final SupabaseApi wallService;
    public final BaseSingleton singleton;
    public final String apiKey;
    public final String query;
    public Listener listener;
    /**
     * All three indexes start at -1 until set.
     */
    public int sortingIndex = -1;
    public int orderIndex = -1;
    public int purityIndex = -1;
    public f.a.a.c.b_2 firstDisposable = null, secondDisposable = null, thirdDisposable = null;

    public WallpaperRepository(String query) {
        this.wallService = ApiClient.createService(SupabaseApi.class);
        this.singleton = BaseSingleton.getInstance();
        // The key is read once here, so later changes in the singleton are not seen.
        this.apiKey = singleton.getSupabaseAPIKey();
        this.query = query;
    }

    public interface Listener {
    }

}
