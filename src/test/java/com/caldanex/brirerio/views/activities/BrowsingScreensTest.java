/*
 * Robolectric tests for the browsing screens, built on ScreensTestBase's await, scrollToEnd and
 * clickFirst helpers and its context field. Each test builds a real activity and waits until its
 * adapter fills with data from the replacement server. Some tests then scroll to the end to load
 * another page. clickFirst gives back the intent the first item started, and the tests assert the
 * pager class it names and the source-screen extra. Several tests read static view models on the
 * activities, and timed idleFor calls let delayed main-looper work, such as a reload after a menu
 * choice, run before the next wait begins.
 */
package com.caldanex.brirerio.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.curated.CollectionsFragment;
import app.curated.CuratedFragment;
import app.curated.FeaturedFragment;
import app.prefs.PreferenceStore;
import app.ui.tabs.TabPagerAdapter;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.collections.FeaturedCollectionActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.UnsplashTagsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The browsing screens: Wallhaven, Specials, a curated and a featured collection (opened from the
 * Albums page) and Unsplash tags. The data set holds one page of mobile wallpapers, so Specials is
 * not paged here.
 */
public class BrowsingScreensTest extends ScreensTestBase {
    @Test
    public void wallhavenLoadsLatestPageByPageAndOpensThePager() throws Exception {
        WallhavenActivity haven = Robolectric.buildActivity(WallhavenActivity.class).setup().get();
        // The page counter on the FAB must also show page 1, not only the list being non-empty.
        await(() -> haven.wallpaperAdapter.wallpapers.size() > 0 && haven.pageFab.getText().toString().startsWith("1/"));

        // The value scrollToEnd returns is the bound for the next wait, so the wait ends only once
        // the adapter holds more items than that, meaning a second page was appended; the FAB
        // should then read "2/".
        int first = scrollToEnd(haven.recyclerView);
        await(() -> haven.wallpaperAdapter.wallpapers.size() > first);
        assertTrue(haven.pageFab.getText().toString().startsWith("2/"));

        Intent pager = clickFirst(haven.recyclerView);
        // The pager class is checked by its name as a string.
        assertEquals("com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity", pager.getComponent().getClassName());
        assertEquals("WallhavenActivity", pager.getStringExtra("fragment"));
    }

    @Test
    public void wallhavenFavouritesNeedAUsername() throws Exception {
        WallhavenActivity haven = Robolectric.buildActivity(WallhavenActivity.class).setup().get();
        haven.onOptionsItemSelected(new RoboMenuItem(R.id.favId));
        // With no Wallhaven username stored, the favourites item shows a dialog whose positive
        // button opens CredentialsActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CredentialsActivity.class.getName(), shadowOf(haven).getNextStartedActivity().getComponent().getClassName());

        // apply() updates the in-memory preferences at once, so the second tap sees the username
        // even though the disk write may still be pending.
        PreferenceStore.getInstance(context).prefs.edit().putString("haven_username", "mira_lund").apply();
        haven.onOptionsItemSelected(new RoboMenuItem(R.id.favId));
        assertTrue(!WallhavenActivity.havenViewModel.isLatest);
    }

    @Test
    public void wallhavenFavouritesShowTheFirstCollectionAtTheFirstTap() throws Exception {
        PreferenceStore.getInstance(context).prefs.edit().putString("haven_username", "kenji_arai").apply();
        WallhavenActivity haven = Robolectric.buildActivity(WallhavenActivity.class).setup().get();
        await(() -> haven.wallpaperAdapter.wallpapers.size() > 0);
        haven.onOptionsItemSelected(new RoboMenuItem(R.id.favId));
        // The tap's work is delayed on the main looper. Advancing the clock by 600 ms lets it run,
        // and the wait that follows then sees the list refilled with the collection's wallpapers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> haven.wallpaperAdapter.wallpapers.size() > 0);
        // kenji_arai's first public collection is Neon City (502).
        assertEquals(502, WallhavenActivity.havenViewModel.collectionLive.getValue().getId());
        // Any of these ids is accepted as the first item, so the test does not depend on the order
        // the collection returns.
        assertTrue(Arrays.asList("m4s8by", "v7m7ws", "c3j9zy", "m2d2ve", "w2c5wp", "n7s3ds", "n5u7xh", "g5p5gt", "a2j9jg")
                .contains(haven.wallpaperAdapter.wallpapers.get(0).getId()));
    }

    @Test
    public void specialsOrdersPagesAndOpensTheUniversalPager() throws Exception {
        SpecialsActivity specials = Robolectric.buildActivity(SpecialsActivity.class).setup().get();
        await(() -> specials.adapter.items.size() > 0);

        // The filter button is clicked first, and then the sort listener is driven directly with
        // the "popular" item rather than through the shown popup; sortOrder must switch to
        // "Popular".
        specials.findViewById(R.id.filterButtonId).performClick();
        new app.ui.listeners.SortMenuItemClickListener(specials).onMenuItemClick(new RoboMenuItem(R.id.popularId));
        assertEquals("Popular", SpecialsActivity.viewModel.sortOrder);
        // Lets the reload that the new sort order schedules run before the list is awaited again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        await(() -> specials.adapter.items.size() > 0);

        Intent pager = clickFirst(specials.recyclerView);
        assertEquals("com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity", pager.getComponent().getClassName());
        assertEquals("SpecialsActivity", pager.getStringExtra("fragment"));
    }

    /** The main screen's Albums page, given the featured collections of the server's data set. */
    private static CollectionsFragment albumsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // What the keys stand-in gives with BRIRERIO_FEATURED set to them.
        MainActivity.featuredCollections = new String(Files.readAllBytes(Paths.get("stubs/server/data/featured.json")), StandardCharsets.UTF_8);
        // featuredCollections is assigned before the Albums tab is opened, so the page built by
        // the click sees the data set's collections.
        main.findViewById(R.id.albumsId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Emptying the started-activity queue makes the tests' next getNextStartedActivity return
        // the collection that a card click opens, not anything started while MainActivity was set
        // up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return (CollectionsFragment) main.albumsFragment;
    }

    @Test
    public void curatedCollectionShowsItsWallpapersPagesAndOpensTheUnsplashPager() throws Exception {
        // In the Albums pager, item 1 is the curated page and item 0 is the featured page.
        CuratedFragment albums = (CuratedFragment) albumsPage().pagerAdapter.getItem(1);
        await(() -> albums.adapter.albums.size() > 3);
        // The fourth album, Deep Space, holds more wallpapers than one screen shows.
        albums.recyclerView.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // is why the list is scrolled to position 3 and the looper idled first.
        albums.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mcv_main).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CuratedCollectionsActivity curated = Robolectric.buildActivity(CuratedCollectionsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> curated.adapter.wallpapers.size() > 0 && curated.fab.getText().toString().startsWith("1/"));
        // Both the cover header and the list must have been given space on screen.
        assertTrue(curated.findViewById(R.id.iv_cover).getHeight() > 0 && curated.recyclerView.getHeight() > 0);

        scrollToEnd(curated.recyclerView);
        // The loading flag is checked right after the scroll, with no wait for the next page to
        // arrive.
        assertTrue(curated.isLoadingMore);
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

    @Test
    public void featuredCollectionFillsItsTabsApartPagesAndOpensTheUniversalPager() throws Exception {
        FeaturedFragment featured = (FeaturedFragment) albumsPage().pagerAdapter.getItem(0);
        // Each card at its own height: the second lies directly below the first, on the same screen.
        View firstCard = featured.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View secondCard = featured.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) firstCard.getLayoutParams();
        // In a vertical list the margins of neighbouring items add up. For example, a first card
        // ending at 400 with 8 px top and bottom margins puts the second card's top at 416.
        assertEquals(firstCard.getBottom() + margins.bottomMargin + margins.topMargin, secondCard.getTop());
        assertTrue(secondCard.getTop() < featured.recyclerView.getHeight());
        firstCard.findViewById(R.id.cv_main).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeaturedCollectionActivity collection = Robolectric.buildActivity(FeaturedCollectionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The two tabs must be backed by separate view model instances, and the wait below needs
        // both of them to hold wallpapers.
        assertTrue(FeaturedCollectionActivity.viewModel != FeaturedCollectionActivity.featuredViewModel);
        await(() -> FeaturedCollectionActivity.viewModel.wallpapersLiveData.getValue() != null
                && FeaturedCollectionActivity.featuredViewModel.wallpapersLiveData.getValue() != null);
        ViewPager tabs = collection.findViewById(R.id.viewPagerId);
        assertTrue(collection.findViewById(R.id.iv_cover).getHeight() > 0 && tabs.getHeight() > 0);

        // Written with its full name because app.curated.CollectionsFragment is already imported
        // under the short name; item 0 is the first tab.
        app.trending.collections.CollectionsFragment latest = (app.trending.collections.CollectionsFragment) ((TabPagerAdapter) tabs.getAdapter()).getItem(0);
        int first = scrollToEnd(latest.recyclerView);
        await(() -> latest.adapter.items.size() > first);
        Intent pager = clickFirst(latest.recyclerView);
        assertEquals("com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity", pager.getComponent().getClassName());
        // The first item is opened at position 0; -1 would mean the extra was missing.
        assertEquals(0, pager.getIntExtra("position", -1));
    }
}
