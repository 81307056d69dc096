/*
 * Builds the settings screen: it looks up its views, gives each tappable card a listener object
 * constructed with this activity, fills each summary line from stored preferences, and shows the
 * combined size of the app's cache folders. Two LiveData sources keep parts of the screen current:
 * the search query count from SearchQueryRepository and, for a signed-in user only, the work infos
 * tagged "backup_worker". The fields are public, so the listener and observer objects that hold
 * this activity can read and write them. The two switch listeners are attached last, after the
 * switches have their starting state.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.caldanex.brirerio.R;
import app.database.repository.SearchQueryRepository;
import app.prefs.PreferenceStore;
import app.ui.listeners.*;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {
    public static final String simpleName = SettingsActivity.class.getSimpleName();
    public TextView searchIntro, thumbnailIntro, wallpaperIntro, downloadIntro, gridIntro,
            gridStackIntro, cacheIntro, emailText, descriptionText;

    public int historyCount = 0;
    /**
     * Loaded from the "isPurchased" preference in onCreate, with false when nothing is stored.
     */
    public boolean isPurchased = false;
    public PreferenceStore preferenceStore;
    public SearchQueryRepository searchQueryRepository;
    public SwitchMaterial pushSwitch, rememberSwitch;

    public FirebaseAuth firebaseAuth;


    /**
     * Deletes a file or a whole directory tree depth first, because a directory can only be
     * deleted once it is empty. Returns true only if every entry and the given path were removed.
     * It stops at the first failure and leaves the rest in place. It returns false for null or for
     * a path that is neither a file nor a directory, such as one that does not exist.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                String[] children = fileOrDirectory.list();
                // list() returns null when the directory cannot be read. The loop is then skipped,
                // and the delete below succeeds only if the directory is already empty.
                if (children != null) {
                    for (String child : children) {
                        if (!deleteRecursive(new File(fileOrDirectory, child))) {
                            return false;
                        }
                    }
                }
                return fileOrDirectory.delete();
            } else if (fileOrDirectory.isFile()) {
                return fileOrDirectory.delete();
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        MaterialToolbar material_toolbar = findViewById(R.id.material_toolbar);

        preferenceStore = PreferenceStore.getInstance(this);
        searchQueryRepository = new SearchQueryRepository(this);
        firebaseAuth = FirebaseAuth.getInstance();

        material_toolbar.setNavigationOnClickListener(new BackClickListener(this));

        searchIntro = findViewById(R.id.search_intro);
        thumbnailIntro = findViewById(R.id.thumbnail_intro);
        wallpaperIntro = findViewById(R.id.wallpaper_intro);
        downloadIntro = findViewById(R.id.download_intro);
        gridIntro = findViewById(R.id.grid_intro);
        gridStackIntro = findViewById(R.id.grid_stack_intro);
        cacheIntro = findViewById(R.id.cache_intro);
        emailText = findViewById(R.id.tv_email);
        descriptionText = findViewById(R.id.tv_description);
        pushSwitch = findViewById(R.id.switch1ID);
        rememberSwitch = findViewById(R.id.switch3ID);
        FrameLayout clearHistoryButton = findViewById(R.id.card12ID);

        // Observed with this activity as lifecycle owner, so count updates reach
        // SettingsIntegerObserver only while the activity is active and stop when it is destroyed.
        searchQueryRepository.dao.getCount().observe(this, new SettingsIntegerObserver(this));

        CardView premiumCard = findViewById(R.id.card1ID);
        FrameLayout switch3 = findViewById(R.id.card3ID);
        FrameLayout unsplashCard = findViewById(R.id.card4ID);
        FrameLayout qualityCard = findViewById(R.id.card5ID);
        FrameLayout gridCard = findViewById(R.id.card6ID);
        FrameLayout downloadCard = findViewById(R.id.card7ID);
        FrameLayout aboutMeCard = findViewById(R.id.card11ID);
        FrameLayout contact_me = findViewById(R.id.card13ID);
        FrameLayout purchaseHistoryCard = findViewById(R.id.card14ID);
        FrameLayout about_app = findViewById(R.id.card15ID);
        FrameLayout stagGridCard = findViewById(R.id.card16ID);
        FrameLayout thumbnailCard = findViewById(R.id.card17ID);
        CardView backupCard = findViewById(R.id.cv_backup);
        FrameLayout credentialCard = findViewById(R.id.card20ID);

        unsplashCard.setOnClickListener(new SearchEngineClickListener(this));

        qualityCard.setOnClickListener(new WallQualityClickListener(this));

        downloadCard.setOnClickListener(new DownloadQualityClickListener(this));

        gridCard.setOnClickListener(new GridSizeClickListener(this));

        thumbnailCard.setOnClickListener(new ThumbQualityClickListener(this));

        stagGridCard.setOnClickListener(new StaggerGridClickListener(this));

        credentialCard.setOnClickListener(new OpenCredentialsClickListener(this));

        aboutMeCard.setOnClickListener(new ClearCacheClickListener(this));

        contact_me.setOnClickListener(new SettingsErrorClickListener(this));

        purchaseHistoryCard.setOnClickListener(new PurchaseClickListener(this));

        about_app.setOnClickListener(new AboutClickListener2(this));

        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));

        premiumCard.setOnClickListener(new PremiumSwitchClickListener(this));

        switch3.setOnClickListener(new PurchasedToggleClickListener(this));

        backupCard.setOnClickListener(new SettingsCardClickListener(this, backupCard));

        // The push switch is unchecked only when "Push" is stored as false. With no stored value,
        // the default true leaves the switch as the layout set it.
        if (!preferenceStore.getBoolean("Push", true)) {
            pushSwitch.setChecked(false);
        }

        // Likewise, the remember switch is checked only when "Remember" is stored as true.
        if (preferenceStore.getBoolean("Remember", false)) {
            rememberSwitch.setChecked(true);
        }

        // Engine values 0, 1 and 2 each pick a summary. Any other stored value leaves the text
        // from the layout.
        switch (preferenceStore.getInt("Engine", 0)) {
            case 0:
                searchIntro.setText(getResources().getString(R.string.unsplash));
                break;
            case 1:
                searchIntro.setText(getResources().getString(R.string.haven));
                break;
            case 2:
                searchIntro.setText(getResources().getString(R.string.both_engine));
                break;

        }

        // With no stored value, the default 3 shows the ask-every-time text. The download summary
        // below uses the same default and mapping, except that 0 reads "small" instead of
        // "device".
        switch (preferenceStore.getInt("WallQuality", 3)) {
            case 0:
                wallpaperIntro.setText(R.string.device);
                break;
            case 1:
                wallpaperIntro.setText(R.string.regular);
                break;
            case 2:
                wallpaperIntro.setText(R.string.original);
                break;
            case 3:
                wallpaperIntro.setText(R.string.ask_every_time);
                break;
        }
        switch (preferenceStore.getInt("DownloadQuality", 3)) {
            case 0:
                downloadIntro.setText(R.string.small);
                break;
            case 1:
                downloadIntro.setText(R.string.regular);
                break;
            case 2:
                downloadIntro.setText(R.string.original);
                break;
            case 3:
                downloadIntro.setText(R.string.ask_every_time);
                break;
        }
        // Unlike the other switches, this one has a default branch. Any stored value outside 0 to
        // 2 shows "medium", the same text as the default 1.
        switch (preferenceStore.getInt("ThumbQuality", 1)) {
            case 0:
                thumbnailIntro.setText(R.string.low);
                break;
            case 1:
            default:
                thumbnailIntro.setText(R.string.medium);
                break;
            case 2:
                thumbnailIntro.setText(R.string.high);
                break;
        }

        // Grid and StagGrid hold column counts 1 to 3, with defaults 3 and 2. Any other value
        // leaves the layout text.
        switch (preferenceStore.getInt("Grid", 3)) {
            case 1:
                gridIntro.setText(R.string.columns_1);
                break;
            case 2:
                gridIntro.setText(R.string.columns_2);
                break;
            case 3:
                gridIntro.setText(R.string.columns_3);
                break;
        }
        switch (preferenceStore.getInt("StagGrid", 2)) {
            case 1:
                gridStackIntro.setText(R.string.columns_1);
                break;
            case 2:
                gridStackIntro.setText(R.string.columns_2);
                break;
            case 3:
                gridStackIntro.setText(R.string.columns_3);
                break;
        }

        // Total size of the internal and external cache, shown in readable units
        long size = 0;

        // getFolderSize throws a NullPointerException if the folder cannot be listed.
        size = getFolderSize(getCacheDir());

        // getExternalCacheDir returns null when shared storage is unavailable, so that part of the
        // total is then skipped.
        if (getExternalCacheDir() != null)
            size += getFolderSize(getExternalCacheDir());

        String a = "0 Bytes";

        Log.d(simpleName, "initializeCache: " + size);

        // Zero needs its own branch because log10(0) is negative infinity and could not pick a
        // unit.
        if (size <= 0) {
            cacheIntro.setText(a);
        } else {
            final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
            // digitGroups is the largest power of 1024 not above size. Example: 1,572,864 bytes
            // has a log base 1024 of about 2.06, so 2, and 1,572,864 / 1,048,576 = 1.5 gives "1.5
            // MB". For 500 bytes, digitGroups is 0 and the text is "500 Bytes".
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            // The pattern adds thousands separators and keeps at most one decimal digit, dropping
            // a trailing zero.
            a = (new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups]);
            cacheIntro.setText(a);
        }

        FirebaseUser user = firebaseAuth.getCurrentUser();

        // Observe the backup worker only for a signed-in user
        WorkManager workManager = WorkManager.getInstance(this);
        if (user != null) {
            LiveData<List<WorkInfo>> liveData = workManager.getWorkInfosByTagLiveData("backup_worker");
            liveData.observe(this, new SubscriptionObserver(this, user));

        }

        // Taps on the switches themselves are ignored, so the switches change only when code sets
        // them.
        pushSwitch.setClickable(false);
        rememberSwitch.setClickable(false);

        isPurchased = preferenceStore.getBoolean("isPurchased", false);

        // Without a purchase, the stored Push and Remember choices read above are overridden: push
        // shows on and remember shows off.
        if (!isPurchased) {
            pushSwitch.setChecked(true);
            rememberSwitch.setChecked(false);
        }

        // Registered after every setChecked call, so setting the starting state above does not
        // fire these listeners.
        pushSwitch.setOnCheckedChangeListener(new PushCheckedListener(this));

        rememberSwitch.setOnCheckedChangeListener(new RememberCheckedChangeListener(this));

    }

    /**
     * Sums the byte lengths of all regular files under the directory, recursing into
     * subdirectories. If listFiles returns null, as for a missing folder, a plain file or a read
     * error, requireNonNull throws. Entries that are neither files nor directories add nothing.
     */
    public final long getFolderSize(File directory) {
        long length = 0;
        File[] files = directory.listFiles();
        Objects.requireNonNull(files);
        for (File file : files) {
            if (file != null && file.isFile())
                length += file.length();
            else if (file != null && file.isDirectory())
                length += getFolderSize(file);
        }
        return length;
    }

}
