/*
 * Holds the service client, key and user id used for the count requests, and gathers three counts
 * (favourites, collections and profiles) that separate subscribers deliver. Each count starts at
 * -1, meaning not yet received. postCounts notifies the listener only when none of them is -1.
 */
package app.net.wallpapers;

import app.api.SupabaseApi;
import app.net.ApiClient;

import com.caldanex.brirerio.models.singleton.BaseSingleton;

import io.reactivex.rxjava3.disposables.Disposable;

public class WallpaperRepository {
    public final SupabaseApi api;
    public final BaseSingleton singleton;
    public final String apiKey;
    public final String userId;
    public Listener listener;
    public int favouritesCount = -1;
    public int collectionsCount = -1;
    public int profilesCount = -1;
    /**
     * Handles for the three count subscriptions, null until assigned.
     */
    public Disposable firstDisposable = null, secondDisposable = null, thirdDisposable = null;

    public WallpaperRepository(String userId) {
        this.api = ApiClient.createService(SupabaseApi.class);
        this.singleton = BaseSingleton.getInstance();
        this.apiKey = singleton.getSupabaseAPIKey();
        this.userId = userId;
    }

    /**
     * Hands the three counts on once each of them has arrived.
     */
    public void postCounts() {
        if (favouritesCount != -1 && collectionsCount != -1 && profilesCount != -1) {
            // Every later update, once all three are set, calls this again, so the listener may be
            // notified more than once.
            listener.onCounts(favouritesCount, collectionsCount, profilesCount);
        }
    }

    public interface Listener {
        void onCounts(int favourites, int collections, int profiles);

        void onFailureCount(Throwable t);
    }

}
