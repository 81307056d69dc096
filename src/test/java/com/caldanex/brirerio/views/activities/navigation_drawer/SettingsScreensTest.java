package com.caldanex.brirerio.views.activities.navigation_drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prefs.PreferenceStore;
import app.ui.listeners.ClearNotificationsMenuListener;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FirebaseNotification;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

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

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(AlertDialog dialog, int index) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void engineChoiceIsStoredAndReadBackOnTheNextOpening() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.card4ID).performClick();
        choose(latestDialog(), 1);

        assertEquals(1, (int) PreferenceStore.getInstance(settings).getInt("Engine", 0));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(again.getString(R.string.haven), ((TextView) again.findViewById(R.id.search_intro)).getText().toString());
    }

    @Test
    public void premiumRowsStayLockedWithoutAPurchase() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchMaterial push = settings.findViewById(R.id.switch1ID);
        settings.findViewById(R.id.card1ID).performClick();
        assertTrue(push.isChecked());
        assertEquals("Premium Feature!", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.cv_backup).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void credentialsRefuseAnEmptyKey() {
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
        credentials.findViewById(R.id.btn_save_api).performClick();
        TextInputEditText key = credentials.findViewById(R.id.et_api_key);
        assertEquals(credentials.getString(R.string.required_field), String.valueOf(key.getError()));
        assertNull(credentials.pendingRequest1);
        assertFalse(PreferenceStore.getInstance(credentials).prefs.contains("haven_api_key"));
    }

    @Test
    public void credentialsStoreOnlyAKeyTheServerAccepts() throws Exception {
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class).setup().get();
        TextInputEditText key = credentials.findViewById(R.id.et_api_key);
        key.setText("not-a-key");
        credentials.findViewById(R.id.btn_save_api).performClick();
        waitFor(() -> !credentials.progressDialog.isShowing());
        assertFalse(PreferenceStore.getInstance(credentials).prefs.contains("haven_api_key"));

        key.setText("mira-haven-key-01");
        credentials.findViewById(R.id.btn_save_api).performClick();
        waitFor(() -> "mira-haven-key-01".equals(PreferenceStore.getInstance(credentials).prefs.getString("haven_api_key", null)));
    }

    @Test
    public void notificationsAreListedAndClearAllEmptiesThem() throws Exception {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        db.notificationDao().insert(new FirebaseNotification("general", "New wallpapers", "Fresh picks", null, 1L, new java.util.HashMap<>()));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> activity.notificationAdapter.getItemCount() == 1);

        // The options button's popup hands "Clear all" to this listener.
        new ClearNotificationsMenuListener(activity).onMenuItemClick(new RoboMenuItem(R.id.clearId));
        waitFor(() -> activity.emptyLayout.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(about.versionText.getText().toString().endsWith(" Release"));
        about.findViewById(R.id.card2ID).performClick();
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals("https://wallhaven.cc/", link.getDataString());
    }

    @Test
    public void backupScheduleChoiceIsStored() {
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        assertEquals(5, backup.selectionsGroup.getChildCount());
        assertEquals(backup.getString(R.string.daily), backup.scheduleInfo.getText().toString());

        backup.findViewById(R.id.cv_schedule).performClick();
        choose(latestDialog(), 3);
        assertEquals(3, (int) PreferenceStore.getInstance(backup).getInt("backup_schedule", 2));
        assertEquals(backup.getString(R.string.weekly), backup.scheduleInfo.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
