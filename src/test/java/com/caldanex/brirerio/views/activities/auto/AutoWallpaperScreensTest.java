/*
 * Drives the auto-wallpaper screens under Robolectric against the app's real Room database and
 * checks the rows, notifications, toasts and WorkManager work they leave behind. Tests seed
 * playlists through the database's write executor and wait on that executor, then open the list,
 * create, update or smart screens and read results back through the repositories, through count,
 * and through the unique work named after the playlist id. setUp installs a WorkManager whose
 * executor drops every command, so work is recorded but its workers never run. Tests that need
 * processing to happen call useWorkManager with a single-thread executor before creating anything.
 * tearDown deletes the database file, so every test starts with empty tables.
 */
package com.caldanex.brirerio.views.activities.auto;

import static com.caldanex.brirerio.views.activities.ScreensTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.database.repository.LocalWallpaperRepository;
import app.listeners.auto.ActivatePlaylistListener;
import app.listeners.auto.AutoWallpaperConfirmListener;
import app.database.repository.PlaylistRepository;
import app.prefs.PreferenceStore;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.LocalProcessingWorker;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.AutoWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.steelkiwi.renvinor.util.CropStyle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/** The auto-wallpaper screens: playlists listed, activated, deleted, created, edited, processed, restyled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the screens need no app start-up
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoWallpaperScreensTest {
    /** Robolectric's own WallpaperManager shadow needs a class android-all 15 lacks; no live wallpaper runs. */
    @Implements(WallpaperManager.class)
    public static class NoLiveWallpaper {
        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }
    }

    /**
     * The Robolectric application, read again in each setUp; screens, repositories and WorkManager
     * are all built on it.
     */
    private Context context;
    /**
     * Replaced by every useWorkManager call; the assertions on work chains look up unique work
     * through this instance.
     */
    private WorkManager workManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The store is a static singleton, so clearing it keeps one test's store out of the next.
        PreferenceStore.instance = null;
        // Work is recorded but not run, except where a test runs it.
        useWorkManager(command -> { });
    }

    /**
     * Builds a WorkManagerImpl whose workers run on the given executor and sets it as the
     * delegate, so WorkManager.getInstance returns it. The no-op executor from setUp records each
     * enqueued request without running it. A test that calls this again must do so before
     * enqueuing, because work recorded through an earlier delegate is not looked up through the
     * new one.
     */
    private void useWorkManager(Executor executor) {
        Configuration configuration = new Configuration.Builder().setExecutor(executor).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        workManager = WorkManager.getInstance(context);
    }

    @After
    public void tearDown() {
        // The path is read while the database is still open; calling getWritableDatabase after
        // close would reopen it.
        BrirerioRoomDatabase database = BrirerioRoomDatabase.getDatabase(context);
        // The view models' factory keeps the application of the first test, so the file may lie there.
        File file = new File(database.getOpenHelper().getWritableDatabase().getPath());
        database.close();
        // Clearing the singleton makes the next getDatabase open a fresh database instead of this
        // closed one.
        BrirerioRoomDatabase.instance = null;
        // Deleting the file makes the next test's counts start at zero. For example,
        // createPlaylistStoresFivePickedImagesAndEnqueuesTheirProcessing expects exactly 1
        // playlist and 5 wallpapers.
        SQLiteDatabase.deleteDatabase(file);
    }

    /**
     * Returns the single row of a COUNT(*) query; for example, it is 5 for local_wallpaper after
     * seedPlaylist. The table name is joined into the SQL text, and callers pass only fixed table
     * names.
     */
    private int count(String table) {
        try (Cursor cursor = BrirerioRoomDatabase.getDatabase(context).query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private File image(String name) throws Exception {
        // 600x900 matches the width and height that seedPlaylist stores for its rows.
        return image(name, 600, 900);
    }

    /**
     * Writes a solid red PNG into the cache directory. PNG is lossless, so the quality argument
     * has no effect. Calling it again with the same name overwrites the earlier file.
     */
    private File image(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A processed playlist of five stored wallpapers; returns its first wallpaper. */
    private LocalWallpaper seedPlaylist(String playlistId) throws Exception {
        // Marked SUCCEEDED with every row already processed, so the screens treat the playlist as
        // ready and do not enqueue it.
        Playlist playlist = new Playlist();
        playlist.setName("Morning");
        playlist.setPlaylistId(playlistId);
        playlist.setState("SUCCEEDED");
        String path = image("stored").getPath();
        // Both inserts run on the database's own write executor, and get() waits for them. That
        // way the rows exist before any screen queries them, and any exception from the inserts is
        // rethrown here.
        BrirerioRoomDatabase.databaseWriteExecutor.submit(() -> {
            new PlaylistRepository(context).dao.insertPlaylist(playlist);
            for (int i = 0; i < 5; i++) {
                LocalWallpaper wallpaper = new LocalWallpaper();
                wallpaper.setPlaylistId(playlistId);
                wallpaper.setName("w" + i);
                wallpaper.setProcessingRequired(false);
                wallpaper.setOffline(true);
                // All five rows share one stored file.
                wallpaper.setLocalPath(path);
                wallpaper.setWidth(600);
                wallpaper.setHeight(900);
                wallpaper.setFacesCount(1);
                wallpaper.setCropStyle(CropStyle.CENTER_CROP);
                new LocalWallpaperRepository(context).dao.insert(wallpaper);
            }
        }).get();
        // Reads the rows back by playlist id so that the caller gets a stored id. It returns the
        // first row the lookup gives.
        return new LocalWallpaperRepository(context).dao.findByName(playlistId).get(0);
    }

    /**
     * Assumes the playlist was seeded with five wallpapers. With any other count, await gives up
     * after 300 rounds of idling and sleeping 50 ms, roughly 15 s, and fails with "timed out".
     */
    private UpdatePlaylistActivity openUpdate(String playlistId) throws Exception {
        Intent intent = new Intent(context, UpdatePlaylistActivity.class).putExtra("playlist_id", playlistId);
        UpdatePlaylistActivity activity = Robolectric.buildActivity(UpdatePlaylistActivity.class, intent).setup().get();
        await(() -> activity.adapter.getItemCount() == 5);
        return activity;
    }

    /** Clicks an item of the selection action mode, as its menu does. */
    private static void actionItem(UpdatePlaylistActivity activity, int id) {
        // Only valid after a long click has started the selection mode, because actionMode and its
        // menu are read directly.
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(id));
    }

    @Test
    @Config(shadows = NoLiveWallpaper.class)
    public void aListedPlaylistIsActivatedAndDeletedByItsDialogButtons() throws Exception {
        seedPlaylist("p1");
        // Not made visible: binding a row asks WallpaperManager, which this Robolectric cannot load.
        AutoWallpaperActivity activity = Robolectric.buildActivity(AutoWallpaperActivity.class).create().start().resume().get();
        await(() -> activity.playlistAdapter.getItemCount() == 1);
        AutoWallpaper listed = activity.playlistAdapter.getItem(0);

        // Calls the dialog button's listener directly, with no dialog and button index 0. The
        // assertion then reads the current playlist id that the listener stored in preferences.
        new ActivatePlaylistListener(activity, 5, listed.getPlaylist(), listed.getWallpapers()).onClick(null, 0);
        assertEquals("p1", context.getSharedPreferences("myPreference", 0).getString("current_playlist", null));

        // Confirming the delete must remove the playlist and every one of its wallpaper rows. The
        // await checks both tables reach zero.
        new AutoWallpaperConfirmListener(activity, listed).onClick(null, 0);
        await(() -> count("playlist") == 0 && count("local_wallpaper") == 0);
    }

    @Test
    public void createPlaylistRefusesAnEmptyNameAndTooFewImages() throws Exception {
        // Taken as a baseline, so the later assertion shows that neither refused attempt stored
        // anything.
        int playlists = count("playlist");
        ActivityController<CreatePlaylistActivity> controller = Robolectric.buildActivity(CreatePlaylistActivity.class).setup();
        CreatePlaylistActivity activity = controller.get();
        EditText name = activity.nameLayout.getEditText();
        // A whitespace-only name counts as empty and is reported as an error on the field.
        name.setText("   ");
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(activity.getString(R.string.provide_valid_name), name.getError().toString());

        name.setText("Evening");
        // With a valid name but no images picked, the screen refuses with the at-least-five toast
        // instead.
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(activity.getString(R.string.select_atleast_5), ShadowToast.getTextOfLatestToast());
        assertEquals(playlists, count("playlist"));

        // A single pick stays readable, and stays picked when the screen is rotated.
        Uri single = Uri.fromFile(image("single"));
        // A result carrying only a data URI, with no clip data, is the single-pick case. Request
        // code 5 is the same code that createPlaylist uses for its picks.
        activity.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(single));
        assertEquals(single, context.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // After recreation the single pick is still in the view model's list, so it survives the
        // activity being rebuilt.
        assertEquals(1, controller.recreate().get().viewModel.localWallpapers.size());
    }

    /** Creates playlist "Evening" of the given image and four plain ones on the create screen; returns its id. */
    private String createPlaylist(File first) throws Exception {
        CreatePlaylistActivity activity = Robolectric.buildActivity(CreatePlaylistActivity.class).setup().get();
        // The clip holds the given image followed by p1 to p4. That makes five items, the minimum
        // the create screen accepts.
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(first));
        for (int i = 1; i < 5; i++) clip.addItem(new ClipData.Item(Uri.fromFile(image("p" + i))));
        picked.setClipData(clip);
        activity.onActivityResult(5, Activity.RESULT_OK, picked);
        activity.nameLayout.getEditText().setText("Evening");
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        // Waits until the screen finishes after done, which is the signal that the playlist has
        // been saved.
        await(activity::isFinishing);
        // The new playlist's id is not known in advance, so it is read from the first picked
        // wallpaper in the view model.
        return activity.viewModel.localWallpapers.get(0).getPlaylistId();
    }

    private boolean allIn(String playlistId, Predicate<WorkInfo.State> state) throws Exception {
        // allMatch is true on an empty list. If no work is recorded under that name, this returns
        // true at once.
        return workManager.getWorkInfosForUniqueWork(playlistId).get().stream().allMatch(info -> state.test(info.getState()));
    }

    @Test
    public void createPlaylistStoresFivePickedImagesAndEnqueuesTheirProcessing() throws Exception {
        String playlistId = createPlaylist(image("p0"));
        assertEquals(1, count("playlist"));
        assertEquals(5, count("local_wallpaper"));
        List<WorkInfo> chain = workManager.getWorkInfosForUniqueWork(playlistId).get();
        // Five processing requests and the finishing one.
        assertEquals(6, chain.size());
    }

    @Test
    public void aPlaylistProcessedToTheEndLeavesOnlyItsReadyNotification() throws Exception {
        // Installed before the playlist is created, so its chain is enqueued on this instance and
        // its workers actually run.
        useWorkManager(Executors.newSingleThreadExecutor());
        String playlistId = createPlaylist(image("p0"));
        await(() -> allIn(playlistId, WorkInfo.State::isFinished));
        // Only one notification may remain once every request has finished, meaning any progress
        // notification has been removed by then.
        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Playlist Evening is ready", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void theProgressNotificationsCancelActionStopsThePlaylistsProcessing() throws Exception {
        // Uses the no-op executor from setUp, so the chain stays recorded while the progress
        // notification is shown.
        String playlistId = createPlaylist(image("p0"));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The first processing request has started (its work is recorded, not run) and shows its progress.
        await(() -> shadowOf(manager).getAllNotifications().size() == 1);
        // Sends the PendingIntent of the notification's first action, taken here to be its cancel
        // action.
        shadowOf(manager).getAllNotifications().get(0).actions[0].actionIntent.send();
        await(() -> allIn(playlistId, state -> state == WorkInfo.State.CANCELLED));
        // Once every request in the chain is CANCELLED, no notification may be left behind.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void processingCropsAPickedImageAndUpdatesItsRow() throws Exception {
        useWorkManager(Executors.newSingleThreadExecutor());
        // This playlist gets no state, and the wallpaper has only an original URI and no local
        // path, so the worker has to produce the stored file.
        Playlist playlist = new Playlist();
        playlist.setName("Picked");
        playlist.setPlaylistId("p4");
        LocalWallpaper picked = new LocalWallpaper();
        picked.setPlaylistId("p4");
        picked.setName("picked");
        picked.setOffline(true);
        picked.setOriginalPath(Uri.fromFile(image("picked")).toString());
        BrirerioRoomDatabase.databaseWriteExecutor.submit(() -> {
            new PlaylistRepository(context).dao.insertPlaylist(playlist);
            new LocalWallpaperRepository(context).dao.insert(picked);
        }).get();
        // The row's id is assigned on insert, so it is read back before being passed to the
        // worker.
        int id = new LocalWallpaperRepository(context).dao.findByName("p4").get(0).getId();

        // Runs one LocalProcessingWorker directly rather than a whole chain. Its input names the
        // playlist and row, and gives position 1 of a maximum of 1.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalProcessingWorker.class).setInputData(new Data.Builder()
                .putString("playlist_id", "p4").putInt("wallpaper_id", id).putInt("position", 1).putInt("max_position", 1).build()).build();
        workManager.enqueue(request);
        // isFinished is also true for a failed run; in that case the assertions on the row below
        // catch the failure.
        await(() -> workManager.getWorkInfoById(request.getId()).get().getState().isFinished());

        LocalWallpaper processed = new LocalWallpaperRepository(context).dao.getById(id);
        assertFalse(processed.getProcessingRequired());
        // Nothing is found in a plain image, so it is centred.
        assertEquals(CropStyle.CENTER_CROP, processed.getCropStyle());
        assertTrue(new File(processed.getLocalPath()).exists());
    }

    @Test
    public void processingANewPlaylistCentresAPhotoOnItsFaceAndAPlainImageOnItsMiddle() throws Exception {
        useWorkManager(Executors.newSingleThreadExecutor());
        File photo = new File(context.getCacheDir(), "face-photo.jpg");
        // Copies a test resource into the cache directory so it can be picked like any other file.
        java.nio.file.Files.copy(getClass().getResourceAsStream("/face-photo.jpg"), photo.toPath());
        String playlistId = createPlaylist(photo);
        // Waits until the finishing step marks the playlist SUCCEEDED, not just until each worker
        // ends.
        await(() -> "SUCCEEDED".equals(new PlaylistRepository(context).getPlaylist(playlistId).getState()));

        List<LocalWallpaper> wallpapers = new LocalWallpaperRepository(context).dao.findByName(playlistId);
        assertEquals(5, wallpapers.size());
        for (LocalWallpaper processed : wallpapers) {
            if (processed.getOriginalPath().endsWith("face-photo.jpg")) {
                // The face of the photo (548x342) is about (247,66) 75x75; the photo is scaled to the screen.
                float scale = processed.getWidth() / 548f;
                assertEquals(CropStyle.CENTER_FACE, processed.getCropStyle());
                // Worked numbers: the face box centre is 247+37.5=284.5 by 66+37.5=103.5, rounded
                // to 284 by 104. If the stored width were 1096, the scale would be 2 and the
                // expected x would be 568. The tolerance is 8 pixels.
                assertEquals(284 * scale, processed.getSmartCenter().x, 8);
                assertEquals(104 * scale, processed.getSmartCenter().y, 8);
            } else {
                assertEquals(CropStyle.CENTER_CROP, processed.getCropStyle());
                // A plain image is expected to be centred to within one pixel of half its stored
                // width.
                assertEquals(processed.getWidth() / 2f, processed.getSmartCenter().x, 1);
            }
        }
    }

    @Test
    public void updatePlaylistRenamesThePlaylist() throws Exception {
        seedPlaylist("p2");
        Intent intent = new Intent(context, UpdatePlaylistActivity.class).putExtra("playlist_id", "p2");
        UpdatePlaylistActivity activity = Robolectric.buildActivity(UpdatePlaylistActivity.class, intent).setup().get();
        await(() -> activity.adapter.getItemCount() == 5);
        activity.nameField.getEditText().setText("Night");
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        // Advances the main looper's clock by 1.6 s so that anything the done handler posts with a
        // delay up to that long gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));

        await(() -> "Night".equals(new PlaylistRepository(context).getPlaylist("p2").getName()));
        // The rename only shows in the database after the screen has started finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smartScreenOffersTheStylesItsDetectionsAllow() throws Exception {
        LocalWallpaper wallpaper = seedPlaylist("p3");
        Intent intent = new Intent(context, SmartActivity.class).putExtra("wallpaperId", wallpaper.getId());
        // Made visible so the crop preview and the style card get laid out.
        SmartActivity activity = Robolectric.buildActivity(SmartActivity.class, intent).setup().visible().get();
        // The style text is read only after the screen reports the crop as loaded.
        await(() -> activity.cropLoaded);
        assertEquals("Center Crop", activity.cropStyleText.getText().toString());

        activity.cropStyleCard.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // One face and no objects: face centre, centre crop and manual crop.
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updatePlaylistAddsPickedImagesAndEnqueuesTheirProcessingOnDone() throws Exception {
        seedPlaylist("p5");
        UpdatePlaylistActivity activity = openUpdate("p5");
        activity.findViewById(R.id.fab_playlist).performClick();
        // Opens the storage option in the options dialog. The next idle lets the picker request be
        // started.
        activity.optionsDialog.findViewById(R.id.storageCardId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The intent the screen started for its result; receiveResult needs it to deliver the pick
        // back.
        Intent pickerRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(image("a0")));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("a1"))));
        picked.setClipData(clip);
        // A single pick comes as the data URI, and its read grant is kept like the clip's.
        Uri single = Uri.fromFile(image("a2"));
        // The result carries two clip items and also a data URI, and all three are added. 5 seeded
        // rows plus 3 new ones give 8.
        picked.setData(single);
        shadowOf(activity).receiveResult(pickerRequest, Activity.RESULT_OK, picked);
        await(() -> activity.adapter.getItemCount() == 8);
        assertEquals(8, count("local_wallpaper"));
        // The single pick's grant must be persisted, not only the grants for the clip items.
        assertTrue(context.getContentResolver().getPersistedUriPermissions().stream().anyMatch(permission -> single.equals(permission.getUri())));

        shadowOf(activity).clickMenuItem(R.id.menu_done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Three processing requests and the finishing one.
        assertEquals(4, workManager.getWorkInfosForUniqueWork("p5").get().size());
        await(() -> "ENQUEUED".equals(new PlaylistRepository(context).getPlaylist("p5").getState()));
    }

    @Test
    public void updatePlaylistDeletesSelectedWallpapersAndWithAllOfThemThePlaylist() throws Exception {
        seedPlaylist("p6");
        UpdatePlaylistActivity activity = openUpdate("p6");
        // A long click on row 1 starts the selection mode, and a plain click on row 3 adds that
        // row to it.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        actionItem(activity, R.id.menu_delete);
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.adapter.getItemCount() == 3);
        // The test expects adapter rows 1 and 3 to be w1 and w3, so neither name may remain.
        assertTrue(new LocalWallpaperRepository(context).dao.findByName("p6").stream()
                .noneMatch(w -> w.getName().equals("w1") || w.getName().equals("w3")));

        // Deleting every remaining wallpaper also removes the playlist itself and finishes the
        // screen.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        actionItem(activity, R.id.menu_select_all);
        actionItem(activity, R.id.menu_delete);
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> count("playlist") == 0 && count("local_wallpaper") == 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    // In NATIVE mode BitmapFactory.decodeFile fails closing its file: java.io is not opened to Robolectric.
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void updatePlaylistStoresAManualCropResult() throws Exception {
        // Request code 2 below is the one the update screen handles as a crop result.
        LocalWallpaper wallpaper = seedPlaylist("p7");
        UpdatePlaylistActivity activity = openUpdate("p7");
        String cropped = image("cropped", 300, 500).getPath();
        // What CropActivity returns.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("cropped_path", cropped).putExtra("id", wallpaper.getId()));

        // The row must now point at the cropped file, be flagged as a manual crop, and take its
        // width from the 300x500 image.
        LocalWallpaper updated = new LocalWallpaperRepository(context).dao.getById(wallpaper.getId());
        assertEquals(cropped, updated.getLocalPath());
        assertTrue(updated.isManualCrop());
        assertEquals(300, updated.getWidth());
        assertEquals(activity.getString(R.string.updated_manual_crop), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = NoLiveWallpaper.class)
    public void aPlaylistRowOpensCustomizeAndForceStartsItsProcessing() throws Exception {
        // Marking one row as needing processing gives the neutral button something to enqueue.
        LocalWallpaper unprocessed = seedPlaylist("p8");
        unprocessed.setProcessingRequired(true);
        new LocalWallpaperRepository(context).update(unprocessed);
        // Fully set up and visible. This works here because NoLiveWallpaper lets the row bind.
        AutoWallpaperActivity activity = Robolectric.buildActivity(AutoWallpaperActivity.class).setup().get();
        await(() -> activity.wallpaperList.findViewHolderForAdapterPosition(0) != null);

        activity.wallpaperList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent customize = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdatePlaylistActivity.class.getName(), customize.getComponent().getClassName());
        assertEquals("p8", customize.getStringExtra("playlist_id"));

        activity.wallpaperList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One processing request and the finishing one.
        assertEquals(2, workManager.getWorkInfosForUniqueWork("p8").get().size());
        await(() -> "ENQUEUED".equals(new PlaylistRepository(context).getPlaylist("p8").getState()));
    }
}
