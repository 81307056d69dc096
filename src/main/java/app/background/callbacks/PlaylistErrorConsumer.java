/*
 * Error handler for processing one wallpaper of a playlist. It logs the throwable, stores its
 * message on the worker's current wallpaper and writes that row back through the DAO. It then
 * shows an error notification naming the playlist and the wallpaper position.
 */
package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.LocalProcessingWorker;
import com.caldanex.brirerio.database.models.Playlist;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Locale;

public final class PlaylistErrorConsumer implements Consumer<Throwable> {
    public final LocalProcessingWorker worker;
    public final Playlist playlist;
    public final int position;

    @Override
    public final void accept(Throwable t) {
        Log.d("LocalProcessingWorker", "createWork: doOnError = ", t);
        // The error text is kept on the wallpaper record itself, so the update below persists the
        // failure reason.
        worker.currentWallpaper.setError(t.getLocalizedMessage());
        worker.wallpaperDao.update(worker.currentWallpaper);
        // Both strings are formatted with Locale.ENGLISH; the title takes the playlist name, and
        // the body takes the position and the throwable's message.
        worker.notificationHelper.showNotification(
            String.format(Locale.ENGLISH, worker.getApplicationContext().getString(R.string.error_while_creating_playlist), playlist.getName()),
            String.format(Locale.ENGLISH, worker.getApplicationContext().getString(R.string.error_processing_wallpaper), Integer.valueOf(position), t.getLocalizedMessage()));
    }

    public PlaylistErrorConsumer(LocalProcessingWorker worker, Playlist playlist, int position) {
        this.worker = worker;
        this.playlist = playlist;
        this.position = position;
    }
}
