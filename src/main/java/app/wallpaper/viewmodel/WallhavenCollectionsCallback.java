package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.wallhaven.HavenCollection;
import com.caldanex.brirerio.models.wallhaven.ResponseCollectionsList;

import d.b.b.a.a;

import f.a.a.f.e.c.b_2;

import java.util.List;

/**
 * Turns the collections request into exactly one outcome: TRUE on success, an error otherwise.
 * Completion is signalled in every case.
 */
public class WallhavenCollectionsCallback implements p.f_2<ResponseCollectionsList> {
    public final WallhavenViewModel viewModel;
    public final f.a.a.b.f_2 emitter;

    public WallhavenCollectionsCallback(WallhavenViewModel viewModel, f.a.a.b.f_2 emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void a(p.d_2<ResponseCollectionsList> call, p.y<ResponseCollectionsList> response) {
        Log.d(WallhavenViewModel.TAG, a.u("getWallhavenCollections::onResponse: ").append(response.a()).toString());
        final ResponseCollectionsList body = response.b;
        // An unsuccessful response or a missing body becomes an error built from response.a.h. A
        // successful body with no collections gets its own error.
        if (response.a() && body != null) {
            List<HavenCollection> collections = body.getCollections();
            if (collections != null && !collections.isEmpty()) {
                // The first collection becomes the selected one, and its id is used by the
                // favorites request.
                viewModel.collectionLive.l(collections.get(0));

                // Caching the collections makes later loads skip this request.
                viewModel.collections.addAll(collections);
                ((b_2.a) emitter).c(Boolean.TRUE);
            } else {
                ((b_2.a) emitter).b(new Throwable("no collections found for given username!"));
            }
        } else {
            ((b_2.a) emitter).b(new Throwable(response.a.h));
        }
        ((b_2.a) emitter).a();
    }

    @Override
    public void b(p.d_2<ResponseCollectionsList> call, Throwable t) {
        Log.d(WallhavenViewModel.TAG, "getWallhavenCollections::onFailure: ", t);

        ((b_2.a) emitter).b(t);
        ((b_2.a) emitter).a();
    }
}
