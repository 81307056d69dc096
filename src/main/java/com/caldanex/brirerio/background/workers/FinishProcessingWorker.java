/*
 * Checks whether every wallpaper of a playlist has finished processing and sets the playlist state
 * to match. A wallpaper that still needs processing counts as failed. If any failed, the job
 * returns Retry until the run attempt count reaches 3, then marks the playlist FAILED. Otherwise
 * it cancels the processing notification and marks it SUCCEEDED. Each ending posts a notification
 * and then starts a background thread with a task built from this worker.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.core.app.NotificationManagerCompat;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;

import app.background.callbacks.FinishProcessingRunnable;
import app.background.callbacks.FinishProcessingTask;
import app.database.repository.LocalWallpaperRepository;
import app.database.repository.PlaylistRepository;
import app.prefs.notification.helper.NotificationHelper;

import java.util.List;

public class FinishProcessingWorker extends Worker {
    public final PlaylistRepository playlistDao;
    public final LocalWallpaperRepository wallpaperDao;
    public final NotificationHelper notificationHelper;

    public FinishProcessingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        playlistDao = new PlaylistRepository(context);
        wallpaperDao = new LocalWallpaperRepository(context);
        notificationHelper = new NotificationHelper(context, "auto_wallpaper");
    }

    @Override
    public Result doWork() {
        // Can be null when the input lacks "playlist_id"; getPlaylist and findByName both receive
        // it as is.
        String playlistId = getInputData().getString("playlist_id");
        Playlist playlist = playlistDao.getPlaylist(playlistId);

        List<LocalWallpaper> localWallpapers = wallpaperDao.dao.findByName(playlistId);
        String title = "Playlist " + playlist.getName() + " getting ready";
        int failed = 0;
        int succeeded = 0;
        // Every wallpaper counts toward exactly one of failed or succeeded, so the two always add
        // up to the list size.
        for (int i = 0; i < localWallpapers.size(); i++) {
            LocalWallpaper wallpaper = localWallpapers.get(i);
            if (wallpaper.getProcessingRequired()) {
                Log.d("FinishProcessingWorker", "doWork: " + i);
                failed++;
            } else {
                succeeded++;
            }
        }
        Log.d("FinishProcessingWorker", "doWork: Total Local Wallpapers = " + localWallpapers.size());
        Log.d("FinishProcessingWorker", "doWork: Total Failed Processes = " + failed);
        if (failed > 0) {
            Log.d("FinishProcessingWorker", "doWork: getRunAttemptCount = " + getRunAttemptCount());
            // getRunAttemptCount starts at 0, so attempts 0, 1 and 2 return Retry, and the third
            // retry (attempt 3) reaches the final branch.
            if (getRunAttemptCount() < 3) {
                notificationHelper.showNotification(title, "Just finishing up, please wait...");
                playlist.setState("RUNNING");
                playlistDao.updatePlaylistAsync(playlist);
                Log.d("FinishProcessingWorker", "doWork: work retry!");
                return new Result.Retry();
            } else {
                String message = getApplicationContext().getString(R.string.conditions_not_met);
                // Five or more finished wallpapers still let the user activate the playlist, and
                // the message also reports the failed count. For example, 6 succeeded and 2 failed
                // gives "... There are 2 failed processes ...".
                if (succeeded >= 5) {
                    message = getApplicationContext().getString(R.string.now_activate_playlist) +
                            " There are " + failed +
                            " failed processes that you can force start later.";
                }
                notificationHelper.showNotification(title, message);
                playlist.setState("FAILED");
                playlistDao.updatePlaylistAsync(playlist);
                Log.d("FinishProcessingWorker", "doWork: work failed!");
                // The task runs on a new thread, so the worker returns success without waiting for
                // it.
                new Thread(new FinishProcessingTask(this)).start();
                return new Result.Success();
            }
        } else {
            // Removes the notification tagged "ai_processing" with the playlist's id before the
            // "ready" notification is posted.
            NotificationManagerCompat.from(notificationHelper.context).cancel("ai_processing", playlist.getId());
            title = "Playlist " + playlist.getName() + " is ready";
            String message = getApplicationContext().getString(R.string.now_activate_playlist);
            notificationHelper.showNotification(title, message);
            playlist.setState("SUCCEEDED");
            playlistDao.updatePlaylistAsync(playlist);
            Log.d("FinishProcessingWorker", "doWork: work finished!");
            new Thread(new FinishProcessingRunnable(this)).start();
            return new Result.Success();
        }

    }
}
