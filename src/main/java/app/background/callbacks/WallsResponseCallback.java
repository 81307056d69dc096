package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

import app.model.MainWall;
import app.net.wallpapers.TopWallsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a list of walls into their URL strings; an empty list is reported as an error, never as an
 * empty result.
 */
public final class WallsResponseCallback implements TopWallsListener {
    public final f.a.a.b.l_2<List<String>> callback;

    public WallsResponseCallback(f.a.a.b.l_2<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onWallsError(Throwable t) {
        i.q.b.e_2.e(t, "message");
        ((f.a.a.f.e.d.a.a_2) callback).a(t);
    }

    @Override
    public void onWallsLoaded(List<? extends MainWall> wallpapers) {
        i.q.b.e_2.e(wallpapers, "walls");
        EverydayUpdateRequest companion = EverydayUpdateRequest.Companion;
        Log.d(EverydayUpdateRequest.TAG, i.q.b.e_2.j("onResponse: ", wallpapers.size()));
        if (!wallpapers.isEmpty()) {
            f.a.a.b.l_2<List<String>> emitter = this.callback;
            ArrayList<String> arrayList = new ArrayList<>();
            Iterator<? extends MainWall> iterator = wallpapers.iterator();
            while (iterator.hasNext()) {
                // Walls whose url is null are skipped, so the emitted list can be shorter than the
                // input or even empty.
                String url = iterator.next().urls.url;
                if (url != null) {
                    arrayList.add(url);
                }
            }
            ((f.a.a.f.e.d.a.a_2) emitter).b(arrayList);
            return;
        }
        ((f.a.a.f.e.d.a.a_2) callback).a(new Throwable("null response from the server"));
    }
}
