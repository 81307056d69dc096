/*
 * Drives the library screens through Robolectric: the profiles page, profile creation and editing,
 * online profiles, favourites and downloads. Each test then checks the Room database, views,
 * started intents, toasts or WorkManager. One ReplacementServer runs for the whole class and feeds
 * the online-profiles list. Before each test the preference singleton is cleared and the database
 * is opened; after each test the database is closed and its instance dropped, so every test starts
 * with no rows. Background work is awaited with await, and the main looper is idled before a
 * dialog or activity result is read, because both are posted rather than run at once.
 */
package com.caldanex.brirerio.views.activities.profile;

import static com.caldanex.brirerio.views.activities.ScreensTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.adapters.LibraryHeaderAdapter;

import app.library.profiles.DeleteAllProfilesListener;
import app.library.profiles.ProfilesFragment;
import app.prefs.PreferenceStore;
import app.ui.downloads.MediaFragment;
import app.ui.favourites.FavWallpapersFragment;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.ShadowWallpaper;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;
import com.caldanex.brirerio.views.activities.favourites.FavouritesActivity;
import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Profiles, favourites and downloads, opened as the library page opens them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
    /**
     * Static because it is started once for all tests in the class rather than per test.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshPreferences() {
        // Drops the preference singleton kept from the previous test, so no preferences carry
        // over.
        PreferenceStore.instance = null;
        // Each test has its own database, opened here with its own app: the view models are handed
        // the first test's app (AndroidViewModelFactory keeps it) and would reopen that one.
        BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        // Closed first, then the instance is cleared, so the next getDatabase call opens a new
        // database and does not hand back this closed one.
        BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        BrirerioRoomDatabase.instance = null;
    }

    private static AlertDialog latestDialog() {
        // Idling first runs any posted show() call; without it the previous dialog could be
        // returned. The cast fails if the latest dialog is not an androidx AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** What CropActivity hands back: the extras it was given, with the path of its crop. */
    private static void cropResult(CreateProfileActivity create, String croppedPath) {
        // Consumes the next started-for-result entry, so each call answers exactly one crop
        // request and must follow the step that starts the crop screen.
        ShadowActivity.IntentForResult crop = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(create).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtras(crop.intent).putExtra("cropped_path", croppedPath));
        // Lets the activity handle the result before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Profile profile(String name) {
        // The same fixed name is used for all three paths of each side; only the stored row is
        // needed where this is used.
        Profile profile = new Profile();
        profile.setName(name);
        profile.setHomescreen(new ProfileWallpaper("home.png", "home.png", "home.png", true));
        profile.setLockscreen(new ProfileWallpaper("lock.png", "lock.png", "lock.png", true));
        return profile;
    }

    @Test
    public void profilesPageListsSavedProfilesAndDeletesAll() throws Exception {
        BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).profileDao().insertProfile(profile("Beach"));
        // A bare AppCompatActivity hosts the fragment alone, without the main screen around it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfilesFragment fragment = new ProfilesFragment();
        // commitNow attaches the fragment synchronously, so its adapter exists before the first
        // await reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The first row is the "add profile" card, then the saved profiles.
        await(() -> fragment.adapter.profilesAdapter.profiles.size() == 2);
        // Calls the confirm listener directly with no dialog, as a press of the positive button
        // would. Only the add card then remains, so the count drops from 2 to 1.
        new DeleteAllProfilesListener(fragment).onClick(null, DialogInterface.BUTTON_POSITIVE);
        await(() -> fragment.adapter.profilesAdapter.profiles.size() == 1);
    }

    @Test
    @Config(shadows = ShadowWallpaper.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilesPageSavesTheCurrentWallpapersThenActivatesEditsAndDeletesTheProfile() throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // The two sides get different heights, 160 and 140, so the decoded files below show which
        // wallpaper was saved as which side.
        wallpapers.setBitmap(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888), null, true, WallpaperManager.FLAG_SYSTEM);
        wallpapers.setBitmap(Bitmap.createBitmap(70, 140, Bitmap.Config.ARGB_8888), null, true, WallpaperManager.FLAG_LOCK);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.favId);
        // Selecting the favourites tab makes favoritesFragment the profiles page; the cast relies
        // on that.
        ProfilesFragment page = (ProfilesFragment) main.favoritesFragment;

        // The search bar's filter button opens the page's menu: "save current wallpapers", confirmed.
        main.searchView.voiceButton.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu row is found by its id rather than by position, so a change in menu order does
        // not break the test.
        for (int i = 0; i < menu.getCount(); i++)
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.saveProfilesId) menu.performItemClick(null, i, 0);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Index 1 is the new profile, because index 0 is the add card.
        await(() -> page.adapter.profilesAdapter.profiles.size() == 2);
        Profile saved = page.adapter.profilesAdapter.profiles.get(1);
        // A height of 160 proves that home was read from the system wallpaper, and 140 proves that
        // lock was read from the lock wallpaper.
        assertEquals(160, BitmapFactory.decodeFile(saved.getHomescreen().getCroppedPath()).getHeight());
        assertEquals(140, BitmapFactory.decodeFile(saved.getLockscreen().getCroppedPath()).getHeight());

        // A tap on the profile offers "activate", which enqueues its activation, and "edit".
        RecyclerView profiles = ((LibraryHeaderAdapter.ProfilesHolder) page.recyclerView.findViewHolderForAdapterPosition(1)).profilesList;
        // The nested list lays out asynchronously, so the card may not exist at first.
        await(() -> profiles.findViewHolderForAdapterPosition(1) != null);
        View card = profiles.findViewHolderForAdapterPosition(1).itemView;
        card.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WorkManager work = WorkManager.getInstance(main);
        // Activation work is tagged with the profile id as a string. isFinished is true for
        // succeeded, failed or cancelled work, so this waits only for the work to end, not for
        // success.
        await(() -> work.getWorkInfosByTag(String.valueOf(saved.getId())).get().stream().anyMatch(w -> w.getState().isFinished()));
        card.performClick();
        // Clears intents started earlier, so the next read returns the one the edit button starts.
        shadowOf(main).clearNextStartedActivities();
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The default of -1 makes the assertion fail if the id extra is missing.
        assertEquals(saved.getId(), edit.getIntExtra("id", -1));

        // A long press offers to delete it, with its files.
        card.performLongClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> page.adapter.profilesAdapter.profiles.size() == 1);
        // Deleting the profile also removes its cropped home file from storage.
        assertFalse(new File(saved.getHomescreen().getCroppedPath()).exists());
    }

    @Test
    public void createProfileTakesHomeFromStorageAndLockFromFavouritesSwapsAndSavesThenEdits() throws Exception {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The favourite's large path is "large"; after the swap it appears as the saved home's
        // original path.
        db.favWallpaperDao().insert(new FavWallpaper("thumb", "preview", "large", "original", 1080, 1920, 0));
        ActivityController<CreateProfileActivity> controller = Robolectric.buildActivity(CreateProfileActivity.class).setup();
        CreateProfileActivity first = controller.get();

        // Home: from the storage picker (opened 250 ms after the choice), then the crop screen.
        first.homeCard.performClick();
        latestDialog().findViewById(R.id.storageCardId).performClick();
        // 300 ms covers the 250 ms delay before the storage picker is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowActivity.IntentForResult picker = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadowOf(first).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        cropResult(first, "home-crop.png");

        // A rotation keeps the unsaved home wallpaper.
        CreateProfileActivity create = controller.recreate().get();
        // The favourites list is loaded again by the new instance before the lock card is used.
        await(() -> create.favWallpapers.size() == 1);

        // Lock: a favourite tapped in the favourites grid, then the crop screen.
        create.lockCard.performClick();
        latestDialog().findViewById(R.id.favCardId).performClick();
        // The favourites grid is inside the dialog, not the activity, so it is looked up on the
        // dialog.
        RecyclerView favourites = ShadowDialog.getLatestDialog().findViewById(R.id.favRecyclerId);
        await(() -> favourites.findViewHolderForAdapterPosition(0) != null);
        favourites.findViewHolderForAdapterPosition(0).itemView.performClick();
        cropResult(create, "lock-crop.png");

        // Swap exchanges the two sides. Home therefore ends up with lock-crop.png and original
        // "large", and lock ends up with home-crop.png and the picked URI.
        create.findViewById(R.id.efab_swap).performClick();
        create.nameInputLayout.getEditText().setText("Weekend");
        create.findViewById(R.id.doneButtonId).performClick();
        // The activity finishes at once while the insert runs in the background, hence the await
        // below.
        assertTrue(create.isFinishing());
        await(() -> db.profileDao().getProfilesDirect().size() == 1);
        Profile saved = db.profileDao().getProfilesDirect().get(0);
        assertEquals("Weekend", saved.getName());
        assertEquals("lock-crop.png", saved.getHomescreen().getCroppedPath());
        assertEquals("large", saved.getHomescreen().getOriginalPath());
        assertEquals("home-crop.png", saved.getLockscreen().getCroppedPath());
        assertEquals(picked.toString(), saved.getLockscreen().getOriginalPath());

        // Opened with its id, as the profiles page's "edit" opens it, it saves over that profile.
        CreateProfileActivity edit = Robolectric.buildActivity(CreateProfileActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CreateProfileActivity.class).putExtra("id", saved.getId())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Weekend", edit.collectionTitleView.getText().toString());
        edit.nameInputLayout.getEditText().setText("Weekday");
        edit.findViewById(R.id.doneButtonId).performClick();
        // The row is updated in place by id; the count check below shows that no second profile
        // was inserted.
        await(() -> "Weekday".equals(db.profileDao().getProfileById(saved.getId()).getName()));
        assertEquals(1, db.profileDao().getProfilesDirect().size());
    }

    @Test
    public void createProfileRefusesToSaveWithoutWallpapers() {
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        // Done is pressed with neither wallpaper chosen.
        create.findViewById(R.id.doneButtonId).performClick();
        assertEquals(create.getString(R.string.select_homesccn), ShadowToast.getTextOfLatestToast());
        // The activity stays open after refusing to save.
        assertFalse(create.isFinishing());
    }

    @Test
    public void onlineProfilesAreListedFromTheServerAndOneIsDownloadedAsALocalProfile() throws Exception {
        // MainActivity hands the Supabase key (the keys stand-in gives BRIRERIO_KEY) to BaseSingleton at start.
        BaseSingleton.getInstance().setSupabaseAPIKey(System.getenv().getOrDefault("BRIRERIO_KEY", "local-key"));
        GetProfileActivity get = Robolectric.buildActivity(GetProfileActivity.class).setup().get();
        // Waits for all three profiles from the server to reach the adapter.
        await(() -> get.adapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, get.profilesRecyclerView.getVisibility());
        // Two columns, each card at its own height: the second row shows below the first.
        await(() -> get.profilesRecyclerView.findViewHolderForAdapterPosition(2) != null);

        // The list is shuffled; of the server's three profiles only one is premium.
        int free = get.adapter.profiles.get(0).isPremium ? 1 : 0;
        await(() -> get.profilesRecyclerView.findViewHolderForAdapterPosition(free) != null);
        get.profilesRecyclerView.findViewHolderForAdapterPosition(free).itemView.performClick();
        // Confirms the download of the chosen profile.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(get);
        await(() -> db.profileDao().getProfilesDirect().size() == 1);
        Profile saved = db.profileDao().getProfilesDirect().get(0);
        // The saved row keeps the online profile's name and both original paths.
        assertEquals(get.adapter.profiles.get(free).name, saved.getName());
        assertEquals(get.adapter.profiles.get(free).homeOrig, saved.getHomescreen().getOriginalPath());
        assertEquals(get.adapter.profiles.get(free).lockOrig, saved.getLockscreen().getOriginalPath());
    }

    @Test
    public void favouritesSelectAllThenDeleteRemovesTheRows() throws Exception {
        // The row is inserted before the activity starts, so the first load already contains it.
        BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).favWallpaperDao()
                .insert(new FavWallpaper("thumb", "preview-1", "large", "original", 1080, 1920, 0));
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // Page 0 of the pager is the favourite wallpapers list.
        FavWallpapersFragment wallpapers = (FavWallpapersFragment) activity.pagerAdapter.getItem(0);
        await(() -> wallpapers.adapter.getItemCount() == 1);

        // A tap opens the favourites pager at that position.
        await(() -> wallpapers.recyclerView.findViewHolderForAdapterPosition(0) != null);
        wallpapers.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouritesPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager opens at position 0, the tapped row.
        assertEquals(0, pager.getIntExtra("position", -1));

        // What the action mode's select-all and delete items send.
        activity.viewModel.setPosition(0);
        // The action mode opens asynchronously after select-all is sent.
        await(() -> activity.actionMode != null);
        activity.viewModel.setPosition(1);
        // Idles the looper so the delete confirmation dialog is shown before its button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the only row is deleted, the empty layout becomes visible.
        await(() -> wallpapers.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadsShowTheEmptyStateForAnEmptyFolder() throws Exception {
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        MediaFragment media = (MediaFragment) activity.getSupportFragmentManager().findFragmentByTag(MediaFragment.TAG);
        // layout is null until the fragment's view is created, hence the null check before reading
        // its visibility.
        await(() -> media.layout != null && media.layout.getVisibility() == View.VISIBLE);
        // With no files to list, the recycler view stays hidden behind the empty state.
        assertEquals(View.GONE, media.recyclerView.getVisibility());
    }
}
