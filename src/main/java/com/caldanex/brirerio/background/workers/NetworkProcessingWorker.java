/*
 * Handles one wallpaper of a playlist in the background. createWork reads the playlist, the
 * wallpaper row and the position counters from the work input into public fields, then shows a
 * download progress notification. It returns the Single that the constructor built. Single.create
 * defers its subscriber until subscription, so these fields are filled before that subscriber
 * runs. runProcessing reads the same fields to switch the notification to the cropping stage, then
 * starts a SmartCropper with face and object detection and attaches a NetworkCropCallback that
 * holds the emitter.
 */
package com.caldanex.brirerio.background.workers;

import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;
import com.google.mlkit.vision.common.InputImage;
import io.reactivex.rxjava3.core.SingleEmitter;
import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;

import app.background.callbacks.NetworkCropCallback;
import app.background.callbacks.NetworkProcessingErrorHandler;
import app.background.callbacks.NetworkProcessingSubscriber;
import app.background.callbacks.NetworkProcessingSuccessLogger;
import app.background.callbacks.SmartCropper;
import app.background.callbacks.SuccessResultMapper;
import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistRepository;
import app.prefs.notification.helper.NotificationHelper;


import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NetworkProcessingWorker extends RxWorker {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Created with the id "ai_processing". Both createWork and runProcessing post their progress
     * through it.
     */
    public final NotificationHelper notificationHelper;
    public final PlaylistRepository playlistRepository;
    public final LocalWallpaperRepository wallpaperRepository;
    public Single<Integer> processingSingle;
    public LocalWallpaper wallpaper;
    /**
     * createWork fills these from "position" and "max_position", and each is -1 when its key is
     * missing. runProcessing reads them, so it depends on createWork having run first.
     */
    public int position, maxPosition;
    public Playlist playlist;

    public NetworkProcessingWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        processingSingle = Single.create(new NetworkProcessingSubscriber(this));
        playlistRepository = new PlaylistRepository(appContext);
        wallpaperRepository = new LocalWallpaperRepository(appContext);
        notificationHelper = new NotificationHelper(appContext, "ai_processing");
    }

    /**
     * A static helper that works on the worker's fields instead of state of its own.
     * worker.playlist must already be non-null, as createWork sets it, because the first line
     * calls getName on it.
     */
    public static void runProcessing(NetworkProcessingWorker worker, SingleEmitter emitter, InputImage wallpaperBitmap, String fileName) {
        final String playListTitle = String.format(worker.getApplicationContext().getString(R.string.playlist_creating), worker.playlist.getName());
        // With position 3 and maxPosition 10, the two values go into the processing_status string
        // in that order.
        final String detailsText = String.format(worker.getApplicationContext().getString(R.string.processing_status), worker.position, worker.maxPosition);
        final String status = worker.getApplicationContext().getString(R.string.smart_cropping);
        worker.notificationHelper.showProgressNotification(playListTitle, detailsText, status, worker.playlist.getPlaylistId(), worker.position, worker.maxPosition, worker.playlist.getId());
        SmartCropper cropper = new SmartCropper(wallpaperBitmap, new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).build(),
                new ObjectDetectorOptions.Builder().setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE).enableMultipleObjects().build());
        // Detection is started and then the listener is attached. The callback receives the
        // worker, the image, the file name and the emitter.
        cropper.detect();
        cropper.setListener(new NetworkCropCallback(worker, wallpaperBitmap, fileName, emitter));
    }

    @Override
    public Single<Result> createWork() {
        String playlistId = getInputData().getString("playlist_id");
        int wallpaperId = getInputData().getInt("wallpaper_id", -1);
        // The playlist and wallpaper lookups run synchronously on the thread that calls
        // createWork, before the Single is subscribed. A missing wallpaper_id becomes -1 and is
        // passed to getById unchanged.
        playlist = playlistRepository.getPlaylist(playlistId);
        position = getInputData().getInt("position", -1);
        maxPosition = getInputData().getInt("max_position", -1);
        wallpaper = wallpaperRepository.dao.getById(wallpaperId);
        Log.d("NetworkProcessingWorker", "doWork: started processing " + position);
        Log.d("NetworkProcessingWorker", "createWork: maxPosition = " + maxPosition);
        Log.d("NetworkProcessingWorker", "doWork: PlaylistId = " + playlistId);
        Log.d("NetworkProcessingWorker", "doWork: WallpaperId = " + wallpaperId);
        final String playListTitle = String.format(getApplicationContext().getString(R.string.playlist_creating), playlist.getName());
        final String detailsText = String.format(getApplicationContext().getString(R.string.processing_status), position, maxPosition);
        final String status = getApplicationContext().getString(R.string.downloading);
        notificationHelper.showProgressNotification(playListTitle, detailsText, status, playlistId, position, maxPosition, playlist.getId());
        // Successful results are logged and then mapped to a Result. Any error first goes to
        // NetworkProcessingErrorHandler and is then replaced by Result.Success, so WorkManager
        // sees neither a failure nor a retry from this chain. subscribeOn runs the subscriber on
        // the computation pool.
        return processingSingle.doOnSuccess(NetworkProcessingSuccessLogger.INSTANCE)
                .doOnError(new NetworkProcessingErrorHandler(this))
                .map(SuccessResultMapper.INSTANCE)
                .onErrorReturnItem(new Result.Success())
                .subscribeOn(Schedulers.computation());
    }
}
