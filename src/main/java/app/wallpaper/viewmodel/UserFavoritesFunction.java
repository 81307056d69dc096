package app.wallpaper.viewmodel;

import c.t.a;

import java.util.Objects;

public final class UserFavoritesFunction implements f.a.a.e.e_2 {
    public final WallhavenViewModel viewModel;
    public final String username;

    public UserFavoritesFunction(WallhavenViewModel viewModel, String username) {
        this.viewModel = viewModel;
        this.username = username;
    }

    @Override
    public final Object f(Object obj) {
        WallhavenViewModel this$0 = this.viewModel;
        String username = this.username;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(this$0);
        // The boolean input is never read. When no collection is selected, -1 is sent as the
        // collection id.
        return a.H().getFavWallpapers(username, this$0.collectionLive.d() != null ? this$0.collectionLive.d().getId() : -1, this$0.buildQueryParams());
    }
}
