package com.caldanex.brirerio.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.prefs.PreferenceStore;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.BrirerioApplication;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.UnsplashTagsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The browsing screens: Wallhaven, Specials, a curated collection and Unsplash tags. The data set
 * holds one page of mobile wallpapers, so Specials is not paged here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowsingScreensTest.App.class)
public class BrowsingScreensTest {
    /** The app, with WorkManager set up first (it enqueues its topics work at start). */
    public static class App extends BrirerioApplication {
        @Override
        public void onCreate() {
            Configuration configuration = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                    new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
            super.onCreate();
        }
    }

    private static ReplacementServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PreferenceStore.instance = null;
        // The app reaches these screens from the main screen, which loads the addresses and keys.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        BrirerioRoomDatabase.getDatabase(context).close();
        BrirerioRoomDatabase.instance = null;
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(30);
        }
        throw new AssertionError("timed out");
    }

    /** Scrolls to the end, lets the 800 ms paging delay pass and returns the item count seen before. */
    static int scrollToEnd(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        list.scrollToPosition(count - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        return count;
    }

    static Intent clickFirst(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the main screen started before
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void wallhavenLoadsLatestPageByPageAndOpensThePager() throws Exception {
        WallhavenActivity haven = Robolectric.buildActivity(WallhavenActivity.class).setup().get();
        await(() -> haven.wallpaperAdapter.wallpapers.size() > 0 && haven.pageFab.getText().toString().startsWith("1/"));

        int first = scrollToEnd(haven.recyclerView);
        await(() -> haven.wallpaperAdapter.wallpapers.size() > first);
        assertTrue(haven.pageFab.getText().toString().startsWith("2/"));

        Intent pager = clickFirst(haven.recyclerView);
        assertEquals("com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity", pager.getComponent().getClassName());
        assertEquals("WallhavenActivity", pager.getStringExtra("fragment"));
    }

    @Test
    public void wallhavenFavouritesNeedAUsername() throws Exception {
        WallhavenActivity haven = Robolectric.buildActivity(WallhavenActivity.class).setup().get();
        haven.onOptionsItemSelected(new RoboMenuItem(R.id.favId));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CredentialsActivity.class.getName(), shadowOf(haven).getNextStartedActivity().getComponent().getClassName());

        PreferenceStore.getInstance(context).prefs.edit().putString("haven_username", "mira_lund").apply();
        haven.onOptionsItemSelected(new RoboMenuItem(R.id.favId));
        assertTrue(!WallhavenActivity.havenViewModel.isLatest);
    }

    @Test
    public void specialsOrdersPagesAndOpensTheUniversalPager() throws Exception {
        SpecialsActivity specials = Robolectric.buildActivity(SpecialsActivity.class).setup().get();
        await(() -> specials.adapter.items.size() > 0);

        specials.findViewById(R.id.filterButtonId).performClick();
        new app.ui.listeners.SortMenuItemClickListener(specials).onMenuItemClick(new RoboMenuItem(R.id.popularId));
        assertEquals("Popular", SpecialsActivity.viewModel.sortOrder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        await(() -> specials.adapter.items.size() > 0);


        Intent pager = clickFirst(specials.recyclerView);
        assertEquals("com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity", pager.getComponent().getClassName());
        assertEquals("SpecialsActivity", pager.getStringExtra("fragment"));
    }

    @Test
    public void curatedCollectionCountsItsPagesAndOpensTheUnsplashPager() throws Exception {
        CuratedCollectionsActivity curated = Robolectric.buildActivity(CuratedCollectionsActivity.class,
                new Intent(context, CuratedCollectionsActivity.class).putExtra("id", "502").putExtra("title", "Neon City").putExtra("cover", "x"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> curated.adapter.wallpapers.size() > 0 && curated.fab.getText().toString().startsWith("1/"));

        Intent pager = clickFirst(curated.recyclerView);
        assertEquals("com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity", pager.getComponent().getClassName());
        assertEquals("CuratedCollectionsActivity", pager.getStringExtra("fragment"));
    }

    @Test
    public void unsplashTagsSearchesItsQuery() throws Exception {
        Robolectric.buildActivity(UnsplashTagsActivity.class,
                new Intent(context, UnsplashTagsActivity.class).putExtra("query", "city")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        await(() -> !UnsplashTagsActivity.tagsViewModel.unsplashResults.isEmpty());
        assertEquals("city", UnsplashTagsActivity.tagsViewModel.query);
    }
}
