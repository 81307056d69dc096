/*
 * Takes each Wallhaven favourites response emitted by the collection-wallpapers chain and merges
 * it into WallhavenViewModel. When the response carries a non-empty data list, it posts the
 * metadata, appends the wallpapers to the shared list, reposts that list and increments page. The
 * next buildQueryParams call then asks for the following page.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;

import app.util.LogFormatter;

import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class FavWallpapersConsumer implements Consumer {
    public final WallhavenViewModel viewModel;

    public FavWallpapersConsumer(WallhavenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        // RxJava calls accept with the untyped value; f casts it, so any value other than a
        // ResponseHavenList throws ClassCastException.
        f(obj);
    }

    public final void f(Object obj) {
        WallhavenViewModel this$0 = this.viewModel;
        ResponseHavenList response = (ResponseHavenList) obj;
        Objects.requireNonNull(this$0);
        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().size() > 0) {
                    Log.d(WallhavenViewModel.TAG, LogFormatter.builderFor("getFavWallpapers::onResponse: ").append(new Gson().toJson(response.getMeta())).toString());
                    this$0.metaLive.postValue(response.getMeta());

                    this$0.wallpapers.addAll(response.getData());
                    this$0.wallpapersLive.postValue(this$0.wallpapers);
                    // Incrementing only on a non-empty page means an empty or null response leaves
                    // page, meta and the list as they were.
                    this$0.page++;
                }
            }
        }
    }
}
