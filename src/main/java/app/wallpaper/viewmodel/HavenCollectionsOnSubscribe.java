package app.wallpaper.viewmodel;

import android.text.TextUtils;

import c.t.a;

import com.caldanex.brirerio.models.wallhaven.ResponseCollectionsList;

import f.a.a.f.e.c.b_2;

public final class HavenCollectionsOnSubscribe implements f.a.a.b.g_2 {
    public final WallhavenViewModel viewModel;
    public final String apiKey;
    public final String username;

    public HavenCollectionsOnSubscribe(WallhavenViewModel viewModel, String apiKey, String username) {
        this.viewModel = viewModel;
        this.apiKey = apiKey;
        this.username = username;
    }

    @Override
    public final void a(f.a.a.b.f_2 emitter) {
        WallhavenViewModel this$0 = this.viewModel;
        String apiKey = this.apiKey;
        String username = this.username;
        // Collections are fetched once per view model. Once cached, the source emits TRUE and
        // completes at once, without a request.
        if (this$0.collections.size() > 0) {
            b_2.a createEmitter = (b_2.a) emitter;
            createEmitter.c(Boolean.TRUE);
            createEmitter.a();
            return;
        }

        p.d_2<ResponseCollectionsList> collectionsCall;
        // A stored API key takes precedence over the username. If both are empty, the username
        // lookup runs with an empty name.
        if (!TextUtils.isEmpty(apiKey))
            collectionsCall = a.H().getCollectionsByApiKey(apiKey);
        else
            collectionsCall = a.H().getCollectionsByUsername(username);

        // The callback is responsible for emitting and completing the source once the request
        // finishes.
        collectionsCall.R(new WallhavenCollectionsCallback(this$0, emitter));
    }
}
