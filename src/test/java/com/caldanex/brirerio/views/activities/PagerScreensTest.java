/*
 * Opens each pager activity the way the app does: it builds the screen that lists wallpapers,
 * waits for items, clicks the first one with clickFirst from ScreensTestBase, and builds the pager
 * from the intent that click produced. lastDownload reads the newest DownloadManager request back
 * from its shadow. sharedIntent waits for the chooser and returns the intent wrapped inside it.
 * The tests cover swipe orientation, download paths, sharing, the slideshow, details and tags, the
 * remembered download resolution, favourite toggling, originals and editing, each checked against
 * the wallpaper currently shown.
 */
package com.caldanex.brirerio.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.prefs.PreferenceStore;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.navigation_bottom.UnsplashTagsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;
import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;
import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;
import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The full-screen pagers, opened from the screens that open them. */
public class PagerScreensTest extends ScreensTestBase {
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // After setup, 300 ms of main-looper time is run so that delayed posts from the pager's
        // start have finished.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private Uri lastDownload() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Request ids are scanned from the request count down to 0, and the first one found is the
        // newest. With three requests, ids 3, 2, 1 and 0 are tried in turn. It returns null when
        // no request exists.
        for (long id = shadowOf(manager).getRequestCount(); id >= 0; id--) {
            if (shadowOf(manager).getRequest(id) != null) return shadowOf(shadowOf(manager).getRequest(id)).getDestination();
        }
        return null;
    }

    private Intent sharedIntent(android.app.Activity activity) throws Exception {
        // Sharing starts only after the image has loaded asynchronously, so the test waits for a
        // queued start before removing it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private HavenPagerActivity openHaven() throws Exception {
        WallhavenActivity haven = Robolectric.buildActivity(WallhavenActivity.class).setup().get();
        // At least two items are needed so that the pager has a page 1 to move to.
        await(() -> haven.wallpaperAdapter.wallpapers.size() > 1);
        return open(HavenPagerActivity.class, clickFirst(haven.recyclerView));
    }

    private UnsplashPagerActivity openUnsplash() throws Exception {
        // The collection screen needs an id, a title and a cover extra to start.
        CuratedCollectionsActivity curated = Robolectric.buildActivity(CuratedCollectionsActivity.class,
                new Intent(context, CuratedCollectionsActivity.class).putExtra("id", "502").putExtra("title", "Neon City").putExtra("cover", "x"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> curated.adapter.wallpapers.size() > 0);
        return open(UnsplashPagerActivity.class, clickFirst(curated.recyclerView));
    }

    private UniversalPagerActivity openUniversal() throws Exception {
        SpecialsActivity specials = Robolectric.buildActivity(SpecialsActivity.class).setup().get();
        await(() -> specials.adapter.items.size() > 0);
        UniversalPagerActivity pager = open(UniversalPagerActivity.class, clickFirst(specials.recyclerView));
        // Waits until the pager's adapter holds every item from the specials list, not just the
        // clicked one.
        await(() -> pager.adapter != null && pager.adapter.getItemCount() == specials.adapter.items.size());
        return pager;
    }

    @Test
    public void havenPagerSwipesDownloadsSharesAndRunsASlideshow() throws Exception {
        HavenPagerActivity pager = openHaven();
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, pager.pager.getOrientation());
        // Jumps straight to item 1 with no animation; the resolution label must then match that
        // item.
        pager.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pager.adapter.getItem(1).getResolution(), pager.resolutionText.getText().toString());

        pager.downloadButton.performClick();
        // Downloads are saved under Pictures/Brirerio as Brirerio- followed by digits and .jpg,
        // and the pattern allows repeated slashes.
        assertTrue(lastDownload().getPath().matches(".*Pictures/+Brirerio/Brirerio-\\d+\\.jpg"));

        pager.shareButton.performClick();
        Intent send = sharedIntent(pager);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.caldanex.brirerio.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        new app.pager.listeners.HavenMenuClickListener(pager).onMenuItemClick(new RoboMenuItem(R.id.slideShowId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The slideshow starts asynchronously; a back press stops it and sets slideshowTask to
        // null.
        await(() -> pager.slideshowTask != null && pager.slideshowTask.running);
        pager.onBackPressed();
        assertNull(pager.slideshowTask);
    }

    @Test
    public void unsplashPagerShowsDetailsOpensTagsAndRemembersTheResolution() throws Exception {
        UnsplashPagerActivity pager = openUnsplash();
        pager.findViewById(R.id.viewMoreBtn).performClick();
        await(() -> pager.chipGroup.getChildCount() > 0);
        assertTrue(pager.infoAdapter.getItemCount() > 0);
        assertFalse(pager.collectionsAdapter.albums.isEmpty());
        // Tapping the first tag chip starts the tags screen with a non-empty query.
        pager.chipGroup.getChildAt(0).performClick();
        Intent tags = shadowOf(pager).getNextStartedActivity();
        assertEquals(UnsplashTagsActivity.class.getName(), tags.getComponent().getClassName());
        assertFalse(tags.getStringExtra("query").isEmpty());

        pager.downloadCard.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.cv_resolution_1);
        // Ticking the checkbox before choosing resolution 1 stores that choice, so DownloadQuality
        // reads 1 instead of the default 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_selection).performClick();
        dialog.performClick();
        assertEquals(1, (int) PreferenceStore.getInstance(context).getInt("DownloadQuality", 3));
        Uri first = lastDownload();
        // With the choice remembered, a second tap downloads straight away, and the newest
        // destination differs from the first one.
        pager.downloadCard.performClick();
        assertTrue(lastDownload() != null && !lastDownload().equals(first));
    }

    @Test
    public void favouritesPagerSetsTheLargeLinkSharesAndDeletesTheShownFavourite() throws Exception {
        // A single favourite whose large link is "l" and whose preview is "p".
        BrirerioRoomDatabase.getDatabase(context).favWallpaperDao().insert(new FavWallpaper("t", "p", "l", "o", 10, 20, 1));
        FavouritesPagerActivity pager = open(FavouritesPagerActivity.class,
                new Intent(context, FavouritesPagerActivity.class).putExtra("position", 0));
        await(() -> pager.adapter.getItemCount() == 1);
        // With a large link, the first card reads Large and sets that link.
        pager.findViewById(R.id.wallpaperButtonId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_resolution_0).performClick();
        // The first resolution card passes the large link "l" on to the next screen.
        assertEquals("l", shadowOf(pager).getNextStartedActivity().getStringExtra("imageURL"));
        // "p" loads no picture: the share's progress dialog still goes away.
        pager.findViewById(R.id.shareButtonId).performClick();
        await(() -> !pager.progressDialog.isShowing());
        // Deleting removes the only row, leaving the table empty.
        pager.findViewById(R.id.deleteCard).performClick();
        await(() -> BrirerioRoomDatabase.getDatabase(context).favWallpaperDao().getAll().isEmpty());
    }

    /** Favourite, unfavourite, favourite again: a row each time it is on, and the heart shows it. */
    private void favouriteTwice(View likeCard, ImageView heart) throws Exception {
        // rows = before + i % 2 gives before+1, then before, then before+1 across the three taps,
        // and the heart alternates between red and outline with them.
        int before = BrirerioRoomDatabase.getDatabase(context).favWallpaperDao().getAll().size();
        for (int i = 1; i <= 3; i++) {
            int rows = before + i % 2;
            int icon = i % 2 == 1 ? R.drawable.fav_red_24dp : R.drawable.fav_outline_24dp;
            likeCard.performClick();
            await(() -> BrirerioRoomDatabase.getDatabase(context).favWallpaperDao().getAll().size() == rows
                    && shadowOf(heart.getDrawable()).getCreatedFromResId() == icon);
        }
    }

    @Test
    public void pagersFavouriteAgainAfterTheLastFavouriteIsRemoved() throws Exception {
        UnsplashPagerActivity unsplash = openUnsplash();
        favouriteTwice(unsplash.likeCard, unsplash.heartIcon);
        HavenPagerActivity haven = openHaven();
        favouriteTwice(haven.likeCard, haven.heartIcon);
        UniversalPagerActivity universal = openUniversal();
        // This pager has no likeCard field, so the card is found by its id.
        favouriteTwice(universal.findViewById(R.id.likeCard), universal.heartIcon);
    }

    @Test
    public void universalPagerOriginalLoadsTheShownItemsOriginal() throws Exception {
        UniversalPagerActivity pager = openUniversal();
        new app.pager.listeners.UniversalMenuListener(pager).onMenuItemClick(new RoboMenuItem(R.id.originalId));
        // The loader listens for the progress of the URL it asks Glide for.
        assertTrue(ProgressAppGlideModule.ProgressRegistry.listeners.containsKey(pager.adapter.getItem(pager.pager.getCurrentItem()).urls.originalUrl));
    }

    @Test
    public void universalPagerDownloadsAndEditsTheShownWallpaper() throws Exception {
        UniversalPagerActivity pager = openUniversal();
        pager.findViewById(R.id.downloadButtonId).performClick();
        // Choosing resolution 1 in the dialog is what starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_resolution_1).performClick();
        assertTrue(lastDownload() != null);

        new app.pager.listeners.UniversalMenuListener(pager).onMenuItemClick(new RoboMenuItem(R.id.editId));
        // Editing goes through a chooser as well, so the ACTION_EDIT intent is unwrapped from it.
        Intent edit = sharedIntent(pager);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
    }
}
