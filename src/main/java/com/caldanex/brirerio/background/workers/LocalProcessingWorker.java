/*
 * Processes one wallpaper of a playlist as a single WorkManager job. Its position, the total count
 * and the ids come from the input data. createWork loads the playlist and the wallpaper, stores
 * the wallpaper in currentWallpaper for the emitter, shows a progress notification, and then
 * returns the Single built in the constructor. Errors go to PlaylistErrorConsumer with the
 * playlist and position, and then become success.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;

import app.background.callbacks.LocalProcessingLogger;
import app.background.callbacks.LocalWallpaperEmitter;
import app.background.callbacks.PlaylistErrorConsumer;
import app.background.callbacks.WorkResultMapper;
import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistRepository;
import app.prefs.notification.helper.NotificationHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LocalProcessingWorker extends RxWorker {
    public final PlaylistRepository playlistDao;
    public final LocalWallpaperRepository wallpaperDao;
    public final NotificationHelper notificationHelper;
    /**
     * Built once in the constructor from a LocalWallpaperEmitter that holds this worker.
     * Single.create runs the emitter only when the Single is subscribed, which happens after
     * createWork returns it.
     */
    public Single<Integer> progressObservable;
    /**
     * Assigned in createWork before the Single is returned, so it is already set when the emitter
     * runs.
     */
    public LocalWallpaper currentWallpaper;

    public LocalProcessingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        progressObservable = Single.create(new LocalWallpaperEmitter(this));
        playlistDao = new PlaylistRepository(context);
        wallpaperDao = new LocalWallpaperRepository(context);
        notificationHelper = new NotificationHelper(context, "ai_processing");
    }

    @Override
    public Single<Result> createWork() {
        String playlistId = getInputData().getString("playlist_id");
        // Missing input values default to -1, and getById is called with that value.
        int wallpaperId = getInputData().getInt("wallpaper_id", -1);
        Playlist playlist = playlistDao.getPlaylist(playlistId);
        String playlistName = playlist.getName();
        int position = getInputData().getInt("position", -1);
        int maxPosition = getInputData().getInt("max_position", -1);
        currentWallpaper = wallpaperDao.dao.getById(wallpaperId);

        Log.d("LocalProcessingWorker", "doWork: started processing " + position);
        Log.d("LocalProcessingWorker", "createWork: maxPosition = " + maxPosition);
        Log.d("LocalProcessingWorker", "doWork: PlaylistId = " + playlistId);
        Log.d("LocalProcessingWorker", "doWork: WallpaperId = " + wallpaperId);

        String nTitle = String.format(getApplicationContext().getString(R.string.playlist_creating), playlistName);
        String nMessage = String.format(getApplicationContext().getString(R.string.processing_status), position, maxPosition);
        String nAction = getApplicationContext().getString(R.string.smart_cropping);
        // position and maxPosition are passed as the progress values, so the notification shows
        // how far through the playlist this wallpaper is.
        notificationHelper.showProgressNotification(nTitle, nMessage, nAction, playlistId, position, maxPosition, playlist.getId());

        // doOnError comes before onErrorReturnItem, so the playlist error consumer still runs
        // before the failure is reported as success. subscribeOn(computation) runs the emitter off
        // the calling thread.
        return progressObservable
                .doOnSuccess(LocalProcessingLogger.instance)
                .doOnError(new PlaylistErrorConsumer(this, playlist, position))
                .map(WorkResultMapper.instance)
                .onErrorReturnItem(new Result.Success())
                .subscribeOn(Schedulers.computation());
    }

}
