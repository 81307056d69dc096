/*
 * Bridges the Retrofit callback for the Wallhaven collections request into the RxJava emitter
 * created by HavenCollectionsOnSubscribe. A successful, non-empty result selects the first
 * collection, caches all collections in the view model and emits TRUE, which lets the chain
 * continue to the wallpaper request. An unsuccessful response, a null body, no collections or a
 * transport failure is turned into onError instead.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.HavenCollection;
import com.caldanex.brirerio.models.wallhaven.ResponseCollectionsList;

import app.util.LogFormatter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class WallhavenCollectionsCallback implements Callback<ResponseCollectionsList> {
    public final WallhavenViewModel viewModel;
    public final ObservableEmitter emitter;

    public WallhavenCollectionsCallback(WallhavenViewModel viewModel, ObservableEmitter emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call<ResponseCollectionsList> call, Response<ResponseCollectionsList> response) {
        Log.d(WallhavenViewModel.TAG, LogFormatter.builderFor("getWallhavenCollections::onResponse: ").append(response.isSuccessful()).toString());
        final ResponseCollectionsList body = response.body();
        if (response.isSuccessful() && body != null) {
            List<HavenCollection> collections = body.getCollections();
            if (collections != null && !collections.isEmpty()) {
                // setValue rather than postValue, so the current collection is set before onNext
                // runs UserFavoritesFunction, which reads collectionLive.getValue().
                viewModel.collectionLive.setValue(collections.get(0));

                // Filling this cache makes later subscriptions emit TRUE without another network
                // call.
                viewModel.collections.addAll(collections);
                emitter.onNext(Boolean.TRUE);
            } else {
                // An empty or null collection list counts as an error, so no wallpaper request is
                // made.
                emitter.onError(new Throwable("no collections found for given username!"));
            }
        } else {
            emitter.onError(new Throwable(response.message()));
        }
        emitter.onComplete();
    }

    @Override
    public void onFailure(Call<ResponseCollectionsList> call, Throwable t) {
        // A network or parsing failure ends the chain with the original throwable.
        Log.d(WallhavenViewModel.TAG, "getWallhavenCollections::onFailure: ", t);

        emitter.onError(t);
        emitter.onComplete();
    }
}
