package com.caldanex.brirerio.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PreferenceStore;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.collections.FeaturedCollectionActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.UnsplashTagsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The browsing screens: Wallhaven, Specials, a curated collection and Unsplash tags. The data set
 * holds one page of mobile wallpapers, so Specials is not paged here.
 */
public class BrowsingScreensTest extends ScreensTestBase {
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
    public void wallhavenFavouritesShowTheFirstCollectionAtTheFirstTap() throws Exception {
        PreferenceStore.getInstance(context).prefs.edit().putString("haven_username", "kenji_arai").apply();
        WallhavenActivity haven = Robolectric.buildActivity(WallhavenActivity.class).setup().get();
        await(() -> haven.wallpaperAdapter.wallpapers.size() > 0);
        haven.onOptionsItemSelected(new RoboMenuItem(R.id.favId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> haven.wallpaperAdapter.wallpapers.size() > 0);
        // kenji_arai's first public collection is Neon City (502).
        assertEquals(502, WallhavenActivity.havenViewModel.collectionLive.getValue().getId());
        assertTrue(Arrays.asList("m4s8by", "v7m7ws", "c3j9zy", "m2d2ve", "w2c5wp", "n7s3ds", "n5u7xh", "g5p5gt", "a2j9jg")
                .contains(haven.wallpaperAdapter.wallpapers.get(0).getId()));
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

    @Test
    public void featuredCollectionFillsItsLatestAndTrendingTabsApart() throws Exception {
        Robolectric.buildActivity(FeaturedCollectionActivity.class, new Intent(context, FeaturedCollectionActivity.class)
                .putExtra("id", 315).putExtra("title", "Games").putExtra("cover", "x")
                .putExtra("latest", "mobile_pager_latest").putExtra("trending", "mobile_pager_trending")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(FeaturedCollectionActivity.viewModel != FeaturedCollectionActivity.featuredViewModel);
        await(() -> FeaturedCollectionActivity.viewModel.wallpapersLiveData.getValue() != null
                && FeaturedCollectionActivity.featuredViewModel.wallpapersLiveData.getValue() != null);
    }
}
