package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;

import d.b.b.a.a;

import f.a.a.e.c_2;

import java.util.List;
import java.util.Objects;

public final class QueryWallpapersConsumer implements c_2 {
    public final WallhavenViewModel viewModel;

    public QueryWallpapersConsumer(WallhavenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void f(Object obj) {
        WallhavenViewModel this$0 = this.viewModel;
        ResponseHavenList response = (ResponseHavenList) obj;
        Objects.requireNonNull(this$0);
        // Nothing is posted and page is not advanced unless the response carries at least one
        // wallpaper.
        if (response != null) {
            if (response.getData() != null) {
                final List<HavenWallpaper> data = response.getData();
                if (data.size() > 0) {
                    Log.d(WallhavenViewModel.TAG, a.u("getQueryWallpapers::onResponse: ").append(data.size()).toString());
                    Log.d(WallhavenViewModel.TAG, "getQueryWallpapers::onResponse: " + new d.f.d.i_2().f(response.getMeta()));
                    // Meta is posted only for non-empty pages, so after an empty page observers
                    // keep the previous meta.
                    this$0.metaLive.l(response.getMeta());

                    // Items are appended to the running list before page++, so the next request
                    // asks for the following page.
                    this$0.wallpapers.addAll(response.getData());
                    this$0.wallpapersLive.l(this$0.wallpapers);
                    this$0.page++;
                }
            }
        }
    }
}
