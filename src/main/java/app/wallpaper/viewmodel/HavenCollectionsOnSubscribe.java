/*
 * Supplies the first step of the favourites chain in WallhavenViewModel. On subscription it emits
 * TRUE at once if collections are already cached. Otherwise it fetches the collections and lets
 * WallhavenCollectionsCallback emit into the same emitter. Whatever it emits is what
 * UserFavoritesFunction flat-maps into the wallpaper request.
 */
package app.wallpaper.viewmodel;

import android.text.TextUtils;

import core.remote.ApiProvider;

import com.caldanex.brirerio.models.wallhaven.ResponseCollectionsList;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import retrofit2.Call;

public final class HavenCollectionsOnSubscribe implements ObservableOnSubscribe {
    public final WallhavenViewModel viewModel;
    public final String apiKey;
    public final String username;

    public HavenCollectionsOnSubscribe(WallhavenViewModel viewModel, String apiKey, String username) {
        this.viewModel = viewModel;
        this.apiKey = apiKey;
        this.username = username;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        WallhavenViewModel this$0 = this.viewModel;
        String apiKey = this.apiKey;
        String username = this.username;
        // A non-empty cache skips the network, so only the first load after creation fetches
        // collections; the collection chosen then stays in collectionLive.
        if (this$0.collections.size() > 0) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
            return;
        }

        Call<ResponseCollectionsList> collectionsCall;
        // A non-empty API key selects the key-based collections call; a null or empty key falls
        // back to looking up the username's public collections.
        if (!TextUtils.isEmpty(apiKey))
            collectionsCall = ApiProvider.wallApi().getCollectionsCall(apiKey);
        else
            collectionsCall = ApiProvider.wallApi().getUserCollections(username);

        collectionsCall.enqueue(new WallhavenCollectionsCallback(this$0, emitter));
    }
}
