/*
 * Exercises MainActivity end to end under Robolectric against a ReplacementServer that is started
 * once for the class and stopped after the last test. Before each test, the PreferenceStore
 * singleton is reset and a selected topic is stored, together with its database row, so the home
 * page has something to load. After each test, the Room database is closed and its static instance
 * is cleared. Tests build the activity with start(), act through views, listeners or static view
 * models, and use await so that delayed main-looper posts and background threads can finish.
 * Together the tests cover home paging, bottom navigation and recreation, the wallpaper tabs,
 * search, Wallhaven filters, drawer entries, the permission flow, work scheduling and premium
 * gating.
 */
package com.caldanex.brirerio.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.listeners.PurchaseVerifier;
import app.prefs.PreferenceStore;
import app.curated.CollectionsFragment;
import app.curated.CuratedFragment;
import app.ui.home.HomeFragment;
import app.ui.home.TopicUpdateTask;
import app.ui.search.haven.HavenSearchFragment;
import app.ui.search.haven.UnsplashFragment;
import app.ui.wallpapers.lists.CuratedMenuListener;
import app.ui.wallpapers.lists.EditorsFragment;
import app.ui.wallpapers.lists.WallsFragment;

import brirerio.server.ReplacementServer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.caldanex.brirerio.R;
import com.google.android.material.navigation.NavigationView;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.UnsplashTopic;
import com.caldanex.brirerio.views.activities.navigation_drawer.AboutActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ui.search.SearchFragment;
import ui.search.haven.HavenBottomSheetFragment;

/** The main screen from its start: pages, search, drawer, permission flow, schedules, premium. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared by every test in the class; it is created in startServer and stopped in stopServer.
     */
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
        // Cleared so that the getInstance call below builds a store for this test instead of
        // reusing one from an earlier test.
        PreferenceStore.instance = null;
        // The home page shows the stored topic, which the topics worker would have saved.
        PreferenceStore.getInstance(context).prefs.edit().putString("selected_topic", "tp4n8w").apply();
        // The row's id matches the stored selected_topic, so the home page can resolve the topic
        // it is told to show.
        BrirerioRoomDatabase.getDatabase(context).topicDao().insertAll(Collections.singletonList(
                new UnsplashTopic("tp4n8w", "Wallpapers", "Drone shots", true, true, 20)));
    }

    @After
    public void tearDown() {
        // Closing and then nulling the static instance keeps the next test from being handed a
        // database that is already closed.
        BrirerioRoomDatabase.getDatabase(context).close();
        BrirerioRoomDatabase.instance = null;
    }

    /**
     * Polls up to 300 rounds. Each round advances the looper clock by 100 ms, checks the
     * condition, and then sleeps 30 ms of real time so background threads can progress. That caps
     * a wait at about 30 s of virtual time and 9 s of real time before the AssertionError is
     * thrown.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            // The view models post their loads with a delay, so the clock moves on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            Thread.sleep(30);
        }
        throw new AssertionError("timed out");
    }

    private static MainActivity start() {
        // setup() runs the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeLoadsTopicPagesAndPageButtonShowsThem() throws Exception {
        MainActivity main = start();
        HomeFragment home = (HomeFragment) main.homeFragment;
        // Waits until the stored topic's first page has arrived and the page button reads "1/1":
        // page one of one loaded so far.
        await(() -> home.adapter.wallpapers.size() > 0 && main.pageFab.getText().toString().equals("1/1"));

        // What the end-of-list listener runs: the next page is requested and counted.
        new TopicUpdateTask(home).run();
        // Running the task by hand requests page two, after which the label starts with "2/"
        // followed by the page total.
        await(() -> main.pageFab.getText().toString().startsWith("2/"));
    }

    @Test
    public void bottomNavigationSwitchesPages() throws Exception {
        MainActivity main = start();
        // While Home is selected, the other items still show their icon and word.
        for (int id : new int[] {R.id.wallsId, R.id.albumsId, R.id.favId}) {
            // Each item that is not selected must still carry its icon drawable and keep its small
            // label visible.
            View item = main.findViewById(id);
            assertNotNull(((ImageView) item.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view)).getDrawable());
            assertEquals(View.VISIBLE, item.findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view).getVisibility());
        }
        main.bottomNavigation.setSelectedItemId(R.id.wallsId);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.wallsFragment, main.currentFragment);
        assertTrue(main.wallsFragment.isVisible() && main.homeFragment.isHidden());
        // The walls page holds three tabs; the tests below take index 0 as Latest and index 2 as
        // Editors.
        assertEquals(3, WallsFragment.tabLayout.getTabCount());
        // Latest (top-site previews) and Trending load their first pages.
        await(() -> !MainActivity.collectionViewModel.previews.isEmpty() && !MainActivity.userViewModel.wallpapers.isEmpty());

        main.bottomNavigation.setSelectedItemId(R.id.albumsId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.albumsFragment.isVisible() && main.wallsFragment.isHidden());
        // Index 1 of the albums pager is the curated collections page.
        CuratedFragment curated = (CuratedFragment) ((CollectionsFragment) main.albumsFragment).pagerAdapter.getItem(1);
        await(() -> curated.adapter.albums.size() > 0);
        // Like, then unlike, the first curated collection.
        String albumId = curated.adapter.albums.get(0).getId();
        // The first tap adds the collection to favourites and the second tap removes it, each
        // confirmed by polling before the next tap.
        curated.adapter.listener.onLikeClick(0);
        await(() -> curated.adapter.isFavorite(albumId));
        curated.adapter.listener.onLikeClick(0);
        // With none left the heart is off again, so a third tap likes it once more.
        await(() -> BrirerioRoomDatabase.getDatabase(context).favCollectionDao().getAll().isEmpty()
                && !curated.adapter.isFavorite(albumId));
        curated.adapter.listener.onLikeClick(0);
        // Exactly one row after the third tap shows that re-liking adds a single row, not a
        // duplicate.
        await(() -> BrirerioRoomDatabase.getDatabase(context).favCollectionDao().getAll().size() == 1);

        main.bottomNavigation.setSelectedItemId(R.id.favId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.favoritesFragment.isVisible());
    }

    @Test
    public void bottomNavigationKeepsItsTabWhenRecreated() {
        // The controller is kept so that recreate can be called on the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().bottomNavigation.setSelectedItemId(R.id.albumsId);
        shadowOf(Looper.getMainLooper()).idle();
        // Albums was selected before recreation; switching to Home afterwards must show Home and
        // hide Albums.
        MainActivity main = controller.recreate().get();
        main.bottomNavigation.setSelectedItemId(R.id.homeId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeFragment.isVisible() && main.albumsFragment.isHidden());
    }

    @Test
    public void editorsTabShowsTheServersPicksPageByPage() throws Exception {
        MainActivity main = start();
        main.bottomNavigation.setSelectedItemId(R.id.wallsId);
        // Index 2 of the walls pager is the Editors tab.
        EditorsFragment editors = (EditorsFragment) ((WallsFragment) main.wallsFragment).pagerAdapter.getItem(2);
        await(() -> editors.adapter.getItemCount() > 0);
        int first = editors.adapter.getItemCount();
        // Scrolling to the last loaded item triggers the next page, so the item count must grow
        // past the first page's count.
        editors.recyclerView.scrollToPosition(first - 1);
        await(() -> editors.adapter.getItemCount() > first);
        // The count of distinct ids equals the item count, so the second page added no wallpaper
        // already shown.
        assertEquals(editors.adapter.getItemCount(), editors.adapter.items.stream().map(wall -> wall.id).distinct().count());
    }

    @Test
    public void latestPopularFilterShowsCategoryTwelve() throws Exception {
        MainActivity main = start();
        main.bottomNavigation.setSelectedItemId(R.id.wallsId);
        app.ui.wallpapers.lists.CuratedFragment latest =
                (app.ui.wallpapers.lists.CuratedFragment) ((WallsFragment) main.wallsFragment).pagerAdapter.getItem(0);
        await(() -> latest.adapter.getItemCount() > 0);
        // The menu listener is called directly with the Popular item instead of opening the popup.
        new CuratedMenuListener(latest).onMenuItemClick(new RoboMenuItem(R.id.popularId));
        // The data set's category 12: Snow Fox, Tiger Gaze, Owl at Dusk.
        await(() -> latest.adapter.items.stream().anyMatch(wall -> wall.urls.thumbUrl.matches(".*-(f3x8sn|t9g4ze|o5w2dk)\\.jpg")));
    }

    @Test
    public void searchSavesHistoryAndOpensTheEngineTabs() throws Exception {
        MainActivity main = start();
        // A query of spaces only is submitted and rejected, so no search starts.
        main.searchView.setTextQuery("   ", true);
        assertFalse(main.isSearching);

        main.searchView.setTextQuery("garage", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isSearching);
        SearchFragment search = (SearchFragment) main.fragmentManager.findFragmentByTag(SearchFragment.TAG);
        assertNotNull(search);
        // With no Engine preference stored, the search fragment has two tabs and the first one is
        // Unsplash.
        assertEquals(2, SearchFragment.pagerAdapter.getCount());
        assertTrue(SearchFragment.pagerAdapter.getItem(0) instanceof UnsplashFragment);
        await(() -> !MainActivity.searchViewModel.unsplashResults.isEmpty());
        // The submitted query is saved as history and shows up among the suggestion adapter's
        // queries.
        await(() -> main.searchSuggestionAdapter.queries.contains("garage"));
    }

    @Test
    public void wallhavenFilterSheetAppliesItsFilters() throws Exception {
        // Engine set to 1 before start makes the first search tab the Wallhaven one.
        PreferenceStore.getInstance(context).putInt("Engine", 1);
        MainActivity main = start();
        main.searchView.setTextQuery("fjord", true);
        shadowOf(Looper.getMainLooper()).idle();
        HavenSearchFragment haven = (HavenSearchFragment) SearchFragment.pagerAdapter.getItem(0);

        // In this mode the search view's voice button is what opens the Wallhaven filter sheet.
        main.searchView.voiceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HavenBottomSheetFragment sheet = (HavenBottomSheetFragment) haven.getChildFragmentManager().findFragmentByTag(HavenBottomSheetFragment.TAG);
        assertNotNull(sheet);
        // Stores the selection a chip tap would store, so that apply has an Order value to read.
        ui.search.haven.ChipClickListener.storeSelection("Order", Collections.singletonList("Ascending"));
        sheet.getView().findViewById(R.id.applyCardId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Applying turns the stored "Ascending" into the filter value "asc".
        assertEquals("asc", MainActivity.searchViewModel.havenFilters.getOrder());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = start();
        // Pairs each drawer item id with the activity class it is expected to start.
        Object[][] items = {{R.id.havenId, WallhavenActivity.class}, {R.id.notificationsId, NotificationActivity.class},
                {R.id.settingsId, SettingsActivity.class}, {R.id.aboutId, AboutActivity.class}};
        ShadowActivity shadow = shadowOf(main);
        // Clears the starts made during setup, so each read below sees only what the drawer action
        // started.
        shadow.clearNextStartedActivities();
        for (Object[] item : items) {
            main.navigationListener.onNavigationItemSelected(new RoboMenuItem((Integer) item[0]));
            // Each selection is followed by onDrawerClosed, and the started intent is only checked
            // after that call.
            main.drawerListener.onDrawerClosed(null);
            assertEquals(((Class<?>) item[1]).getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        main.navigationListener.onNavigationItemSelected(new RoboMenuItem(R.id.shareId));
        main.drawerListener.onDrawerClosed(null);
        // Share opens a chooser rather than a specific activity.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());

        // Specials is premium only: without a purchase the premium alert shows instead.
        main.navigationListener.onNavigationItemSelected(new RoboMenuItem(R.id.specialsId));
        main.drawerListener.onDrawerClosed(null);
        assertEquals(null, shadow.getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        main.navigationListener.onNavigationItemSelected(new RoboMenuItem(R.id.proId));
        main.drawerListener.onDrawerClosed(null);
        Dialog premium = ShadowDialog.getLatestDialog();
        // The Pro entry shows the premium dialog, recognised by its buy button.
        assertNotNull(premium.findViewById(R.id.buyButtonId));
    }

    @Test
    public void storagePermissionIsRequestedOnceThenExplained() {
        MainActivity first = start();
        // The first start asks for permission with request code 100.
        assertEquals(100, shadowOf(first).getLastRequestedPermission().requestCode);
        MainActivity second = start();
        // A second start makes no new request and shows an explaining dialog instead.
        assertEquals(null, shadowOf(second).getLastRequestedPermission());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dailyUpdateAndBackupAreScheduled() throws Exception {
        // The backup is scheduled for a signed-in user only.
        System.setProperty("BRIRERIO_SIGNIN_UID", "u7k2m1");
        System.setProperty("BRIRERIO_SIGNIN_EMAIL", "mira@example.com");
        try {
            start();
        } finally {
            System.clearProperty("BRIRERIO_SIGNIN_UID");
            System.clearProperty("BRIRERIO_SIGNIN_EMAIL");
        }
        // Reads the daily work under the unique name the app enqueues it with, spelled exactly as
        // given.
        List<WorkInfo> daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork("eveyday_update_worker").get();
        assertEquals(WorkInfo.State.ENQUEUED, daily.get(0).getState());
        // Backup work exists only because the sign-in properties were set during start().
        assertFalse(WorkManager.getInstance(context).getWorkInfosForUniqueWork("backup_worker").get().isEmpty());
    }

    @Test
    public void headerSignInIsBehindThePremiumGate() throws Exception {
        MainActivity main = start();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.mcv_header_auth).performClick();
        // Runs 200 ms of posted main-looper work so the click's result is on screen before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.buyButtonId));
        // The gate leaves the button reading sign-in, so the click did not sign anyone in.
        assertEquals(main.getString(R.string.sign_in), main.authButtonText.getText().toString());
    }

    @Test
    public void aPurchaseWithoutAVerifiableSignatureGrantsNothing() throws Exception {
        MainActivity main = start();
        // An unacknowledged purchase of the premium product in the purchased state, paired below
        // with a signature that does not verify against developerKey.
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"brirerio_premium_purchase\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":false}";
        assertFalse(PurchaseVerifier.verifyPurchase(MainActivity.developerKey, json, "c2lnbmF0dXJl"));
        // Response code 0 reports success, so only the failed signature check can keep premium
        // from being granted.
        main.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase(json, "c2lnbmF0dXJl")));
        assertFalse(PreferenceStore.getInstance(main).getBoolean("isPurchased", false));
        // Neither the stored flag nor checkPremiumPurchase reports premium after the rejected
        // purchase.
        assertFalse(main.checkPremiumPurchase());
    }
}
