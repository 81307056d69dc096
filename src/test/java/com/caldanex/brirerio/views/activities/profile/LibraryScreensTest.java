package com.caldanex.brirerio.views.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.library.profiles.DeleteAllProfilesListener;
import app.library.profiles.ProfilesFragment;
import app.prefs.PreferenceStore;
import app.ui.downloads.MediaFragment;
import app.ui.favourites.FavWallpapersFragment;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.Profile;
import com.caldanex.brirerio.database.models.ProfileWallpaper;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;
import com.caldanex.brirerio.views.activities.favourites.FavouritesActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsScreensTest;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Profiles, favourites and downloads, opened as the library page opens them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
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
        PreferenceStore.instance = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Profile profile(String name) {
        Profile profile = new Profile();
        profile.setName(name);
        profile.setHomescreen(new ProfileWallpaper("home.png", "home.png", "home.png", true));
        profile.setLockscreen(new ProfileWallpaper("lock.png", "lock.png", "lock.png", true));
        return profile;
    }

    @Test
    public void profilesPageListsSavedProfilesAndDeletesAll() throws Exception {
        BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).profileDao().insertProfile(profile("Beach"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfilesFragment fragment = new ProfilesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The first row is the "add profile" card, then the saved profiles.
        waitFor(() -> fragment.adapter.profilesAdapter.profiles.size() == 2);
        new DeleteAllProfilesListener(fragment).onClick(null, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> fragment.adapter.profilesAdapter.profiles.size() == 1);
    }

    @Test
    public void createProfileRefusesToSaveWithoutWallpapers() {
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        create.findViewById(R.id.doneButtonId).performClick();
        assertEquals(create.getString(R.string.select_homesccn), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void onlineProfilesAreListedFromTheServer() throws Exception {
        // MainActivity hands the Supabase key (the keys stand-in gives BRIRERIO_KEY) to BaseSingleton at start.
        BaseSingleton.getInstance().setSupabaseAPIKey(System.getenv().getOrDefault("BRIRERIO_KEY", "local-key"));
        GetProfileActivity get = Robolectric.buildActivity(GetProfileActivity.class).setup().get();
        waitFor(() -> get.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, get.profilesRecyclerView.getVisibility());

        // Downloading one saves it as a local profile.
        GetProfileActivity.showDownloadDialog(get, get.adapter.profiles.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(get);
        waitFor(() -> db.profileDao().getProfilesDirect().size() == 1);
    }

    @Test
    public void favouritesSelectAllThenDeleteRemovesTheRows() throws Exception {
        BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).favWallpaperDao()
                .insert(new FavWallpaper("thumb", "preview-1", "large", "original", 1080, 1920, 0));
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        FavWallpapersFragment wallpapers = (FavWallpapersFragment) activity.pagerAdapter.getItem(0);
        waitFor(() -> wallpapers.adapter.getItemCount() == 1);

        // A tap opens the favourites pager at that position.
        waitFor(() -> wallpapers.recyclerView.findViewHolderForAdapterPosition(0) != null);
        wallpapers.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouritesPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(0, pager.getIntExtra("position", -1));

        // What the action mode's select-all and delete items send.
        activity.viewModel.setPosition(0);
        waitFor(() -> activity.actionMode != null);
        activity.viewModel.setPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> wallpapers.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadsShowTheEmptyStateForAnEmptyFolder() throws Exception {
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        MediaFragment media = (MediaFragment) activity.getSupportFragmentManager().findFragmentByTag(MediaFragment.TAG);
        waitFor(() -> media.layout != null && media.layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, media.recyclerView.getVisibility());
    }
}
