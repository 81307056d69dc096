/*
 * Single source of preview wallpapers. Each subscription creates a new TopWallsRepository, starts
 * a request and sets a WallsResponseCallback wrapping the emitter as its listener.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import app.net.wallpapers.TopWallsRepository;
import kotlin.random.Random;

public final class PreviewSubscriber implements SingleOnSubscribe {
    public static final PreviewSubscriber INSTANCE = new PreviewSubscriber();

    @Override
    public final void subscribe(SingleEmitter it) {
        TopWallsRepository client = new TopWallsRepository();

        // Random.Default.nextInt(1, 500) yields a value from 1 to 499, because the upper bound is
        // exclusive.
        client.loadTopWalls("previews", "ico_v", 10, 24, Random.Default.nextInt(1, 500));
        client.listener = new WallsResponseCallback(it);
    }
}
