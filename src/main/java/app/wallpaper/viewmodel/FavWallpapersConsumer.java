package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;

import d.b.b.a.a;

import f.a.a.e.c_2;

import java.util.Objects;

public final class FavWallpapersConsumer implements c_2 {
    public final WallhavenViewModel viewModel;

    public FavWallpapersConsumer(WallhavenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void f(Object obj) {
        WallhavenViewModel this$0 = this.viewModel;
        ResponseHavenList response = (ResponseHavenList) obj;
        Objects.requireNonNull(this$0);
        // A null response, null data or an empty page changes nothing: meta, the list and page
        // keep their values, so the next load asks for the same page.
        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().size() > 0) {
                    Log.d(WallhavenViewModel.TAG, a.u("getFavWallpapers::onResponse: ").append(new d.f.d.i_2().f(response.getMeta())).toString());
                    this$0.metaLive.l(response.getMeta());

                    // Results accumulate across pages. page is bumped only after the items are
                    // added.
                    this$0.wallpapers.addAll(response.getData());
                    this$0.wallpapersLive.l(this$0.wallpapers);
                    this$0.page++;
                }
            }
        }
    }
}
