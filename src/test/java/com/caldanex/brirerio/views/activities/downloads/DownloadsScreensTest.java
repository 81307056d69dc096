/*
 * Drives the favourites and downloads screens under Robolectric against an in-memory media
 * provider registered under the MediaStore authority, so pictures inserted through the content
 * resolver are the ones the downloads grid loads. Deletes go through the provider's call method,
 * which records the requested URIs and returns a PendingIntent. answerDeleteRequest then plays the
 * user's answer: on OK it deletes those rows itself, and in every case it feeds the result back to
 * the activity under request code 5. Tests wait with the base class's await and advance the main
 * looper so background loads and delayed steps finish before assertions.
 */
package com.caldanex.brirerio.views.activities.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CollectionAdapter;
import app.ui.downloads.DownloadsPagerFragment;
import app.ui.downloads.MediaFragment;
import app.ui.downloads.PopupMenuItemListener;
import app.ui.favourites.FavCollectionsFragment;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.views.activities.ScreensTestBase;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;
import com.caldanex.brirerio.views.activities.favourites.FavouritesActivity;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Favourite collections, and the downloads grid and pager over the pictures in MediaStore. */
public class DownloadsScreensTest extends ScreensTestBase {

    /**
     * Stands in for the system's media provider: image rows, and the delete request it answers
     * with a PendingIntent (the system asks the user, then deletes the rows).
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate as an in-memory SQLite database (a null path), so its rows live only
         * as long as this provider, which is set up again before each test.
         */
        SQLiteDatabase db;
        /**
         * Holds only the URIs of the latest call, because call clears it first; a test that needs
         * a count for one request clears it beforehand as well.
         */
        final List<Uri> deleteRequest = new ArrayList<>();

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore keys that picture() writes, and _id is the integer
            // primary key, so insert's row id is the id the content URIs carry.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, width INTEGER,"
                    + " height INTEGER, mime_type TEXT, relative_path TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the images collection URI gets a cursor; any other URI, such as a single
            // item's, gets null.
            return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    ? db.query("images", projection, selection, args, null, null, sort) : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the collection URI, so the first picture of a test
            // comes back as the collection URI ending in /1.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The caller's selection and arguments are ignored; only the id at the end of the URI
            // picks the row, so each call deletes at most one row.
            return db.delete("images", "_id = ?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a PNG type, whatever its mime_type column holds.
            return "image/png";
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The method name is not checked, so any call is handled as a delete request whose
            // URIs arrive as ClipData under "clip_data".
            ClipData uris = extras.getParcelable("clip_data");
            deleteRequest.clear();
            // URIs are kept in ClipData order; the grid test expects the grid's order, newest
            // first.
            for (int i = 0; i < uris.getItemCount(); i++) deleteRequest.add(uris.getItemAt(i).getUri());
            Bundle result = new Bundle();
            // The screen launches this PendingIntent as an intent sender, which
            // answerDeleteRequest later finds recorded; the action is simply the method name.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    }

    private MediaProvider media;

    @Before
    public void mediaStore() {
        // Runs before each test, so every test starts with a fresh, empty images table that the
        // app's content resolver reaches through the MediaStore authority.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** A picture the app saved, where it saves them (Pictures/Brirerio/). */
    private Uri picture(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.WIDTH, 1080);
        values.put(MediaStore.MediaColumns.HEIGHT, 1920);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Brirerio/");
        // nanoTime grows between calls, so a picture saved later has a larger date_added and sorts
        // as newer.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.nanoTime());
        // Returns the row's content URI, which tests compare with the URIs the grid, pager and
        // delete requests carry.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private MediaFragment openGrid(DownloadsActivity activity, int count) throws Exception {
        MediaFragment grid = (MediaFragment) activity.getSupportFragmentManager().findFragmentByTag(MediaFragment.TAG);
        // Waits for both the expected item count and a laid-out holder at position 0, so callers
        // can tap the first cell straight away.
        await(() -> grid.adapter.getItemCount() == count && grid.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    /** The user answers the system's delete request: on OK the system has deleted the rows. */
    private void answerDeleteRequest(DownloadsActivity activity, int result) {
        // Request code 5 is the one the screen uses for its delete request; this checks that a
        // request was launched before it is answered.
        assertEquals(5, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        if (result == Activity.RESULT_OK) {
            // Only on OK do the rows go, as the system would delete them; a refusal leaves every
            // picture in the table.
            for (Uri uri : media.deleteRequest) context.getContentResolver().delete(uri, null, null);
        }
        // The answer returns under the same code 5 with no data intent.
        activity.onActivityResult(5, result, null);
        // Advancing 300 ms of main-looper time lets delayed work after the result, such as the
        // reload, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void favouriteCollectionsAreListedOpenedAndDeleted() throws Exception {
        FavCollection liked = new FavCollection();
        // The album is parsed from JSON, so its id and title reach the row and the intent extras
        // exactly as given.
        liked.setAlbum(new Gson().fromJson("{\"id\":\"502\",\"title\":\"Neon City\",\"total_photos\":12,"
                + "\"user\":{\"name\":\"Mira\",\"profile_image\":{\"large\":\"http://localhost/a.png\"}}}", Album.class));
        // The same Room database the screen reads, so the inserted row appears in its list.
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        db.favCollectionDao().insert(liked);
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayoutId)).getTabAt(1).select();
        // Index 1 is the collections page, matching the tab selected just above.
        FavCollectionsFragment collections = (FavCollectionsFragment) activity.pagerAdapter.getItem(1);
        await(() -> collections.recyclerView.findViewHolderForAdapterPosition(0) != null);
        CollectionAdapter.CollectionViewHolder row =
                (CollectionAdapter.CollectionViewHolder) collections.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Neon City", row.titleText.getText().toString());

        // Taps while the list refreshes (the row has no adapter position yet) do nothing.
        shadowOf(activity).clearNextStartedActivities();
        // After notifyDataSetChanged, holders have no adapter position until the next layout, so
        // the two clicks below land during that gap and must start nothing.
        collections.adapter.notifyDataSetChanged();
        row.cardView.performClick();
        row.likeCard.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Waiting for position 0 to return means the following clicks are handled normally.
        await(() -> row.getAdapterPosition() == 0);

        row.cardView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CuratedCollectionsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("502", open.getStringExtra("id"));
        assertEquals("Neon City", open.getStringExtra("title"));

        // The like button asks for confirmation before removing the favourite; the positive button
        // confirms it.
        row.likeCard.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> collections.emptyLayout.getVisibility() == View.VISIBLE);
        // The DAO confirms that the row is gone, not just hidden.
        assertTrue(db.favCollectionDao().getAll().isEmpty());
    }

    @Test
    public void downloadsGridRefreshesSelectsAllAndDeletes() throws Exception {
        Uri first = picture("first.png");
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        MediaFragment grid = openGrid(activity, 1);

        // Added after the grid loaded, so it shows only once the refresh menu item reloads.
        Uri second = picture("second.png");
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        await(() -> grid.adapter.getItemCount() == 2);
        // The newer picture comes first: second has the larger date_added.
        assertEquals(second, grid.adapter.getItem(0).uri);

        // A long press starts the selection; select all, then delete asks the system, and the
        // user refuses: the selection ends and the pictures stay.
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Idling lets the action mode the long press starts come into being before its callback is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, new RoboMenuItem(R.id.menu_select_all));
        shadowOf(Looper.getMainLooper()).idle();
        // total counts selected items: two after select all.
        assertEquals(2, (int) activity.viewModel.total.getValue());
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, new RoboMenuItem(R.id.menu_delete));
        // The request lists the selection in grid order, newest first.
        assertEquals(Arrays.asList(second, first), media.deleteRequest);
        answerDeleteRequest(activity, Activity.RESULT_CANCELED);
        // A refused request ends the action mode.
        assertNull(activity.actionMode);
        assertEquals(2, grid.adapter.getItemCount());

        // Delete all from the menu; the user agrees and the grid shows the empty state.
        media.deleteRequest.clear();
        shadowOf(activity).clickMenuItem(R.id.menu_delete_all);
        // Delete all asks for both pictures in a single request.
        assertEquals(2, media.deleteRequest.size());
        answerDeleteRequest(activity, Activity.RESULT_OK);
        // layout is the empty-state view, shown once the table is empty; the list itself is
        // hidden.
        await(() -> grid.layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.recyclerView.getVisibility());
    }

    @Test
    public void downloadsPagerSharesSetsEditsDeletesAndRunsASlideshow() throws Exception {
        Uri first = picture("first.png");
        Uri second = picture("second.png");
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        // Tapping the first cell, the newer picture, opens the pager on it.
        openGrid(activity, 2).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // 300 ms of looper time lets the pager fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DownloadsPagerFragment pager = (DownloadsPagerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DownloadsPagerFragment.TAG);
        await(() -> pager.adapter.getItemCount() == 2);
        // The app bar is hidden while the pager is on screen.
        assertEquals(View.GONE, activity.appBar.getVisibility());
        View page = pager.getView();

        page.findViewById(R.id.shareButtonId).performClick();
        // The started intent wraps the real one under EXTRA_INTENT, as a chooser does, so the send
        // intent is read from there.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is the shown page's picture: second, at page 0.
        assertEquals(second, send.getParcelableExtra(Intent.EXTRA_STREAM));

        page.findViewById(R.id.wallpaperButtonId).performClick();
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), set.getComponent().getClassName());
        // The wallpaper screen gets the picture's content URI as a string under imageURL.
        assertEquals(second.toString(), set.getStringExtra("imageURL"));

        page.findViewById(R.id.optionsButtonId).performClick();
        // Popup item clicks are handled by this listener, so calling it directly stands for
        // picking an item from the options popup.
        PopupMenuItemListener menu = new PopupMenuItemListener(pager);
        menu.onMenuItemClick(new RoboMenuItem(R.id.editId));
        Intent edit = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(second, edit.getData());

        // The single-picture delete is left unanswered, so both pages stay for the slideshow
        // below.
        page.findViewById(R.id.deleteButtonId).performClick();
        assertEquals(Arrays.asList(second), media.deleteRequest);
        // The same request code 5 as the grid's deletes.
        assertEquals(5, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // The slideshow's first tick turns the page; a long press on the picture stops it.
        menu.onMenuItemClick(new RoboMenuItem(R.id.slideShowId));
        // 300 ms gives the slideshow time for its first tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> pager.pager.getCurrentItem() == 1);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which is where
        // the page holders are found.
        RecyclerView pages = (RecyclerView) pager.pager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_preview).performLongClick();
        // Stopping clears the slideshow task.
        assertNull(pager.slideshowTask);
        // Page 1 still shows first after the stop, so the long press did not move the page.
        assertEquals(first, pager.adapter.getItem(pager.pager.getCurrentItem()).uri);
    }
}
