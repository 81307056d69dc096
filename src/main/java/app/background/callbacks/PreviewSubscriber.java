package app.background.callbacks;

import app.net.wallpapers.TopWallsRepository;

public final class PreviewSubscriber implements f.a.a.b.n_2 {
    public static final PreviewSubscriber INSTANCE = new PreviewSubscriber();

    @Override
    public final void a(f.a.a.b.l_2 it) {
        TopWallsRepository client = new TopWallsRepository();

        client.loadTopWalls("previews", "ico_v", 10, 24, i.r.c_2.f.c(1, 500));
        // The listener is set after loadTopWalls is called, so the load must answer asynchronously
        // or its result is missed.
        client.listener = new WallsResponseCallback(it);
    }
}
