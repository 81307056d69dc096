/*
 * Takes each Wallhaven search response for the latest feed and merges it into WallhavenViewModel.
 * A non-empty data list is logged, its metadata is posted, its wallpapers are appended to the
 * shared list, the list is reposted and page is incremented for the next query. Null responses,
 * null data and empty pages change nothing.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.HavenWallpaper;
import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;

import app.util.LogFormatter;

import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class QueryWallpapersConsumer implements Consumer {
    public final WallhavenViewModel viewModel;

    public QueryWallpapersConsumer(WallhavenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        // The cast in f fails with ClassCastException for any value that is not a
        // ResponseHavenList.
        f(obj);
    }

    public final void f(Object obj) {
        WallhavenViewModel this$0 = this.viewModel;
        ResponseHavenList response = (ResponseHavenList) obj;
        Objects.requireNonNull(this$0);
        if (response != null) {
            if (response.getData() != null) {
                final List<HavenWallpaper> data = response.getData();
                if (data.size() > 0) {
                    Log.d(WallhavenViewModel.TAG, LogFormatter.builderFor("getQueryWallpapers::onResponse: ").append(data.size()).toString());
                    Log.d(WallhavenViewModel.TAG, "getQueryWallpapers::onResponse: " + new Gson().toJson(response.getMeta()));
                    // metaLive is posted only for non-empty pages, so observers keep the last
                    // page's metadata once results run out.
                    this$0.metaLive.postValue(response.getMeta());

                    this$0.wallpapers.addAll(response.getData());
                    this$0.wallpapersLive.postValue(this$0.wallpapers);
                    // The next buildQueryParams reads this value, so a page of 2 here makes the
                    // following search request page 3.
                    this$0.page++;
                }
            }
        }
    }
}
