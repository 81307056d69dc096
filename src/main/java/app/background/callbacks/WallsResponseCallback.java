/*
 * Adapts a TopWallsListener result to a Single of thumbnail URLs. A non-empty wallpaper list
 * succeeds with the thumbUrl of each wallpaper that has one, and an empty list or a load error
 * fails the Single.
 */
package app.background.callbacks;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.util.Log;

import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

import app.model.MainWall;
import app.net.wallpapers.TopWallsRepository.TopWallsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WallsResponseCallback implements TopWallsListener {
    public final SingleEmitter<List<String>> callback;

    public WallsResponseCallback(SingleEmitter<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onWallsError(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "message");
        // Load errors are passed on unchanged.
        callback.onError(t);
    }

    @Override
    public void onWallsLoaded(List<MainWall> wallpapers) {
        Intrinsics.checkNotNullParameter(wallpapers, "walls");
        EverydayUpdateRequest companion = EverydayUpdateRequest.Companion;
        Log.d(EverydayUpdateRequest.TAG, Intrinsics.stringPlus("onResponse: ", wallpapers.size()));
        // An empty list is treated as an error, not as an empty success.
        if (!wallpapers.isEmpty()) {
            SingleEmitter<List<String>> emitter = this.callback;
            ArrayList<String> arrayList = new ArrayList<>();
            Iterator<MainWall> iterator = wallpapers.iterator();
            while (iterator.hasNext()) {
                // Each wallpaper's urls must be non-null, or this line throws
                // NullPointerException.
                String url = iterator.next().urls.thumbUrl;
                // Wallpapers without a thumbUrl are skipped. Example: 10 wallpapers with 2 missing
                // thumbUrl emit 8 URLs, and if every thumbUrl is missing an empty list is emitted.
                if (url != null) {
                    arrayList.add(url);
                }
            }
            emitter.onSuccess(arrayList);
            // Returning here stops the error below from firing after a success.
            return;
        }
        callback.onError(new Throwable("null response from the server"));
    }
}
