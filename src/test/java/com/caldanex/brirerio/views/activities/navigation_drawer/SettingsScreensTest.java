/*
 * Tests the settings, credentials, notifications, about and backup screens under Robolectric, each
 * driven through its cards, dialogs and menu listeners. A ReplacementServer runs for the whole
 * class and is what the credentials screen contacts when it checks a key. Before each test the
 * PreferenceStore singleton is dropped, so the next getInstance builds a fresh one for the current
 * application. latestDialog idles the main looper before taking the newest dialog, and choose
 * picks a list row, confirms it and idles again so the choice is saved and shown.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import static com.caldanex.brirerio.views.activities.ScreensTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PreferenceStore;
import app.ui.listeners.ClearNotificationsMenuListener;
import app.database.dao.SearchQueryDao;
import app.ui.wallpapers.lists.CuratedFragment;
import app.ui.wallpapers.lists.WallsFragment;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FirebaseNotification;
import com.caldanex.brirerio.database.models.SearchQuery;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, credentials, notifications, about and backup screens, opened as the drawer opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Shared by all tests: started once before the first and stopped after the last.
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
        // Without this, a store built for an earlier test's application would carry over and be
        // reused.
        PreferenceStore.instance = null;
    }

    private static AlertDialog latestDialog() {
        // Idling first lets a dialog shown through a posted step exist before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(AlertDialog dialog, int index) {
        ListView list = dialog.getListView();
        // The row's own view from the adapter, with its index as both position and id, is clicked
        // the way a tap would be, and the positive button then confirms the choice.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void engineChoiceIsStoredAndReadBackOnTheNextOpening() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.card4ID).performClick();
        // Row 1 of the engine list.
        choose(latestDialog(), 1);

        // The choice is stored under "Engine" as the row index.
        assertEquals(1, (int) PreferenceStore.getInstance(settings).getInt("Engine", 0));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A second opening reads the stored value back and shows that engine's label.
        assertEquals(again.getString(R.string.haven), ((TextView) again.findViewById(R.id.search_intro)).getText().toString());
    }

    @Test
    public void premiumRowsStayLockedWithoutAPurchase() {
        // Stored choices are overruled without a purchase: push shows on, remember off.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("Push", false);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("Remember", true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchMaterial push = settings.findViewById(R.id.switch1ID);
        // remember shows off although true is stored.
        assertFalse(settings.rememberSwitch.isChecked());
        settings.findViewById(R.id.card1ID).performClick();
        // Tapping the push row changes nothing and shows the premium toast.
        assertTrue(push.isChecked());
        assertEquals("Premium Feature!", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.cv_backup).performClick();
        // Without a purchase, backup starts no screen and shows a dialog instead.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void clearRowsEmptyTheCacheAndTheSearchHistory() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1536 bytes, which the cache row shows as 1536 / 1024 = 1.5 kB.
            out.write(new byte[1536]);
        }
        SearchQueryDao history = BrirerioRoomDatabase.getDatabase(app).searchQueryDao();
        history.insert(new SearchQuery(1L, "fjord"));
        history.insert(new SearchQuery(2L, "garage"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("1.5 kB", settings.cacheIntro.getText().toString());
        settings.findViewById(R.id.card11ID).performClick();
        // 500 ms of looper time lets clearing the cache finish and the label update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("0 Bytes", settings.cacheIntro.getText().toString());
        assertFalse(cached.exists());

        // historyCount is filled asynchronously from the database, hence the wait for both rows.
        await(() -> settings.historyCount == 2);
        settings.findViewById(R.id.card12ID).performClick();
        // Clearing the history needs the dialog's confirmation.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> settings.historyCount == 0);
    }

    @Test
    public void gridAndThumbnailChoicesAreStoredAndTheLatestListUsesTheGrid() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.card6ID).performClick();
        // Grid row 0 is stored as 1, as asserted below; thumbnail row 2 is stored as 2.
        choose(latestDialog(), 0);
        settings.findViewById(R.id.card17ID).performClick();
        choose(latestDialog(), 2);
        SharedPreferences stored = settings.getSharedPreferences("myPreference", 0);
        // The defaults 3 and 1 differ from the expected values, so a missing key fails.
        assertEquals(1, stored.getInt("Grid", 3));
        assertEquals(2, stored.getInt("ThumbQuality", 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.wallsId);
        shadowOf(Looper.getMainLooper()).idle();
        CuratedFragment latest = (CuratedFragment) ((WallsFragment) main.wallsFragment).pagerAdapter.getItem(0);
        // The latest list's span count follows the stored grid value, 1.
        assertEquals(1, latest.layoutManager.getSpanCount());
    }

    @Test
    public void credentialsRefuseAnEmptyKey() {
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
        // Saving with the field left empty.
        credentials.findViewById(R.id.btn_save_api).performClick();
        TextInputEditText key = credentials.findViewById(R.id.et_api_key);
        assertEquals(credentials.getString(R.string.required_field), String.valueOf(key.getError()));
        // No request is made for an empty key.
        assertNull(credentials.pendingRequest1);
        assertFalse(PreferenceStore.getInstance(credentials).prefs.contains("haven_api_key"));
    }

    @Test
    public void credentialsStoreOnlyAKeyTheServerAccepts() throws Exception {
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
        TextInputEditText key = credentials.findViewById(R.id.et_api_key);
        key.setText("not-a-key");
        credentials.findViewById(R.id.btn_save_api).performClick();
        // Waits for the progress dialog to close, which happens once the server has answered.
        await(() -> !credentials.progressDialog.isShowing());
        assertFalse(PreferenceStore.getInstance(credentials).prefs.contains("haven_api_key"));

        key.setText("mira-haven-key-01");
        credentials.findViewById(R.id.btn_save_api).performClick();
        // The test expects the server to reject the first key and accept the second, so only the
        // second is stored.
        await(() -> "mira-haven-key-01".equals(PreferenceStore.getInstance(credentials).prefs.getString("haven_api_key", null)));
    }

    @Test
    public void notificationsAreListedAndClearAllEmptiesThem() throws Exception {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // One notification row, which the list should show.
        db.notificationDao().insert(new FirebaseNotification("general", "New wallpapers", "Fresh picks", null, 1L, new java.util.HashMap<>()));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> activity.notificationAdapter.getItemCount() == 1);

        // The options button's popup hands "Clear all" to this listener.
        new ClearNotificationsMenuListener(activity).onMenuItemClick(new RoboMenuItem(R.id.clearId));
        await(() -> activity.emptyLayout.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label ends with " Release".
        assertTrue(about.versionText.getText().toString().endsWith(" Release"));
        about.findViewById(R.id.card2ID).performClick();
        Intent link = shadowOf(about).getNextStartedActivity();
        // The card opens a fixed web address.
        assertEquals("https://wallhaven.cc/", link.getDataString());

        about.findViewById(R.id.card4ID).performClick();
        // The libraries dialog shows its text as a standard message.
        TextView libraries = latestDialog().findViewById(android.R.id.message);
        assertTrue(libraries.getText().toString().contains("Retrofit"));
    }

    @Test
    public void backupScheduleChoiceIsStored() {
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // Five schedule options are offered.
        assertEquals(5, backup.selectionsGroup.getChildCount());
        // With nothing stored, the label shows daily.
        assertEquals(backup.getString(R.string.daily), backup.scheduleInfo.getText().toString());

        backup.findViewById(R.id.cv_schedule).performClick();
        choose(latestDialog(), 3);
        // Row 3 is stored as 3; the default of 2 is used when nothing is stored.
        assertEquals(3, (int) PreferenceStore.getInstance(backup).getInt("backup_schedule", 2));
        // The label follows the stored choice straight away.
        assertEquals(backup.getString(R.string.weekly), backup.scheduleInfo.getText().toString());
    }
}
