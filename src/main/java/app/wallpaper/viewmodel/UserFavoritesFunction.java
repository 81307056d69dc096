/*
 * Second step of the Wallhaven favourites chain, used as the flatMap function in
 * WallhavenViewModel.loadWallpapers. It ignores the emitted Boolean and issues the request for
 * wallpapers in the current collection, at the current page and filters, returning that call's
 * result for flatMap to subscribe to.
 */
package app.wallpaper.viewmodel;

import core.remote.ApiProvider;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public final class UserFavoritesFunction implements Function {
    public final WallhavenViewModel viewModel;
    public final String username;

    public UserFavoritesFunction(WallhavenViewModel viewModel, String username) {
        this.viewModel = viewModel;
        this.username = username;
    }

    @Override
    public Object apply(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        WallhavenViewModel this$0 = this.viewModel;
        String username = this.username;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(this$0);
        // collectionLive is set by WallhavenCollectionsCallback; if it is still null, -1 is sent
        // as the collection id. buildQueryParams supplies the current page, so the page consumed
        // by FavWallpapersConsumer drives the next request.
        return ApiProvider.wallApi().getCollectionWallpapers(username, this$0.collectionLive.getValue() != null ? this$0.collectionLive.getValue().getId() : -1, this$0.buildQueryParams());
    }
}
