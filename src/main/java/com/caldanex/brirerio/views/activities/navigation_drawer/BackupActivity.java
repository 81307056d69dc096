/*
 * Backup settings screen: a chip group for what to include, the schedule label, the last backup
 * time and per-category counts. onCreate restores selected chip ids from a JSON list in
 * preferences, posts one count update per id, and hooks LiveData from SyncStatusViewModel and
 * three DAOs to observer objects that call back into this activity. The public fields and helpers
 * such as setButtonState, showSnackbar and updateBackupTime are what those external listeners and
 * observers use.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.caldanex.brirerio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import app.prefs.PreferenceStore;
import app.wallpaper.viewmodel.SyncStatusViewModel;
import app.ui.listeners.BackupBackClickListener;
import app.ui.listeners.BackupNowClickListener;
import app.ui.listeners.BackupOfflineCountObserver;
import app.ui.listeners.BackupScheduleClickListener;
import app.ui.listeners.BackupSelectionObserver;
import app.ui.listeners.BackupStateObserver;
import app.ui.listeners.NoOpBackupClickListener;
import app.ui.listeners.SetBackupCountRunnable;
import app.ui.listeners.SyncCountsObserver;
import app.ui.listeners.SyncNowClickListener;
import app.ui.listeners.TempDisableClickListener;
import app.constants.PresetIds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BackupActivity extends AppCompatActivity
{
    public CoordinatorLayout parentLayout;
    public SyncStatusViewModel backupViewModel;
    public ChipGroup selectionsGroup;
    public BottomAppBar bottomBar;
    public TextView scheduleInfo, timeText, favCount1, favCount2, collectionCount1, collectionCount2, profileCount1, profileCount2;
    public ExtendedFloatingActionButton backupButton;
    public LinearProgressIndicator progressIndicator;
    public PreferenceStore prefs;
    /**
     * Chip ids restored from the "backup_selections" preference; cleared and refilled in onCreate.
     */
    public final List<Integer> selectedIds = new ArrayList<>();
    public final Gson gson = new Gson();
    /**
     * The TypeToken keeps the generic List<Integer> type, so Gson yields Integer elements instead
     * of doubles.
     */
    public final Type listType = new TypeToken<List<Integer>>(
    ) {}.getType();
    public static final String simpleName = BackupActivity.class.getSimpleName();
    /**
     * Observed by BackupSelectionObserver in onCreate; nothing in this class posts a value to it.
     */
    public final MutableLiveData<Boolean> completionEvent = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        prefs = PreferenceStore.getInstance(this);
        final MaterialToolbar toolbar = findViewById(R.id.material_toolbar);
        selectionsGroup = findViewById(R.id.cb_selections);
        backupButton = findViewById(R.id.fab_backup_now);
        progressIndicator = findViewById(R.id.progress_indicator);
        parentLayout = findViewById(R.id.parentLayoutId);
        bottomBar = findViewById(R.id.bottom_app_bar);
        scheduleInfo = findViewById(R.id.tv_schedule_info);
        TextView backupOverInfo = findViewById(R.id.tv_backup_over_info);
        timeText = findViewById(R.id.tv_time);
        TextView sizeInfo = findViewById(R.id.tv_size);
        favCount1 = findViewById(R.id.tv_fav_count_1);
        favCount2 = findViewById(R.id.tv_fav_count_2);
        collectionCount1 = findViewById(R.id.tv_col_count_1);
        collectionCount2 = findViewById(R.id.tv_col_count_2);
        profileCount1 = findViewById(R.id.tv_prof_count_1);
        profileCount2 = findViewById(R.id.tv_prof_count_2);

        backupViewModel = new ViewModelProvider(this).get(SyncStatusViewModel.class);

        toolbar.setNavigationOnClickListener(new BackupBackClickListener(this));
        findViewById(R.id.cv_schedule).setOnClickListener(new BackupScheduleClickListener(this));

        findViewById(R.id.cv_backup_over).setOnClickListener(new TempDisableClickListener(this));

        completionEvent.observe(this, new BackupSelectionObserver(this));

        backupButton.setOnClickListener(new BackupNowClickListener(this));

        // Four indicator colors; they are set before the contiguous animation type is chosen,
        // because that type rejects fewer than three indicator colors.
        int[] googleColors = {
                ContextCompat.getColor(getApplicationContext(), R.color.google_blue),
                ContextCompat.getColor(getApplicationContext(), R.color.google_red),
                ContextCompat.getColor(getApplicationContext(), R.color.google_yellow),
                ContextCompat.getColor(getApplicationContext(), R.color.google_green)};

        progressIndicator.setIndicatorColor(googleColors);
        // When hidden, the indicator becomes INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        progressIndicator.setVisibilityAfterHide(View.INVISIBLE);
        progressIndicator.setIndeterminateAnimationType(LinearProgressIndicator.INDETERMINATE_ANIMATION_TYPE_CONTIGUOUS);

        // Clearing first keeps chips from doubling if the layout already holds any.
        selectionsGroup.removeAllViews();
        // Ids 1011 to 1055 identify the five chips; only the last one is not checkable.
        selectionsGroup.addView(createChip(getString(R.string.favourite_wallpapers), true, 1011));
        selectionsGroup.addView(createChip(getString(R.string.favourite_collections), true, 1022));
        selectionsGroup.addView(createChip(getString(R.string.wallpaper_profiles), true, 1033));
        selectionsGroup.addView(createChip(getString(R.string.wallhaven_api_key), true, 1044));
        selectionsGroup.addView(createChip(getString(R.string.auto_wallpaper), false, 1055));

        // The default 2 is shown as daily by scheduleLabel.
        int scheduleTypeValue = prefs.getInt("backup_schedule", 2);
        scheduleInfo.setText(scheduleLabel(scheduleTypeValue));

        String defaultSelections = PresetIds.presetIds.toString();
        SharedPreferences sharedPreferences = prefs.prefs;
        // A missing preference object or key falls back to the string form of PresetIds.presetIds,
        // which goes through the same Gson parse.
        String chipSelectionString = sharedPreferences != null ? sharedPreferences.getString("backup_selections", defaultSelections) : defaultSelections;
        selectedIds.clear();
        selectedIds.addAll(gson.fromJson(chipSelectionString, listType));

        if (selectedIds.size() > 0)
        {
            for (Integer id : selectedIds)
            {
                // Each post joins the main thread's queue and runs after onCreate returns, so
                // every count update runs once the observers below are attached.
                new Handler().post(new SetBackupCountRunnable(this, id));
            }
        }
        updateBackupTime();

        if (backupViewModel.workInfo != null) backupViewModel.workInfo.observe(this, new BackupStateObserver(this));

        // Counts are refreshed only when the LiveData has no value yet, so a view model retained
        // across rotation keeps its counts.
        if (backupViewModel.workCountLive.getValue() == null) backupViewModel.refreshCounts();
        backupViewModel.workCountLive.observe(this, new SyncCountsObserver(this));
        // Indices 0, 1 and 2 tell the shared observer type which of the three offline counts a
        // value belongs to.
        observeCount(backupViewModel.taskDao.dao.getCount(), 0);
        observeCount(backupViewModel.photoDao.dao.getCount(), 1);
        observeCount(backupViewModel.wallDao.dao.getCount(), 2);
    }

    public final void observeCount(LiveData<Integer> countLive, int index){
        countLive.observe(this, new BackupOfflineCountObserver(this, index));
    }


    public final String scheduleLabel(int val)
    {
        // 0 gives never, 1 only when tapped, 3 weekly, 4 monthly; every other value, such as 2 or
        // 7, falls through to daily.
        return getString(val == 0 ? R.string.never : val == 1 ? R.string.only_when_tap : val == 3 ? R.string.weekly : val == 4 ? R.string.monthly : R.string.daily);
    }

    /**
     * Always leaves the button disabled with the dark primary tint; this method never enables it.
     */
    public final void setButtonState(String rawString, int drawableResource)
    {
        backupButton.setText(rawString);
        backupButton.setEnabled(false);
        backupButton.setIcon(getDrawable(drawableResource));
        backupButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(BackupActivity.this,R.color.material_dark_primary)));
    }

    public final void updateBackupTime(){
        long timeStamp = prefs.getLong("backup_timestamp",-1L);
        // -1 means no backup time was stored; the time text then keeps whatever the layout set.
        if (timeStamp != -1)
        {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            calendar.setTimeInMillis(timeStamp);
            // The pattern gives short weekday, day, short month, four-digit year, three spaces,
            // then 12-hour time with AM or PM.
            String timeString = DateFormat.format("EEE, d MMM yyyy   h:mm a", calendar).toString();
            timeText.setText(timeString);
        }
    }


    public final void showSnackbar(String msg,int length)
    {
        Snackbar sb = Snackbar.make(parentLayout, msg, length);
        // Anchoring places the snackbar above the bottom app bar instead of over it.
        sb.setAnchorView(bottomBar);

        // The Close action does no work of its own; tapping a snackbar action dismisses it.
        sb.setAction(getString(R.string.close), NoOpBackupClickListener.instance);
        sb.show();
    }

    public final Chip createChip(String label, boolean isCheckable, int id)
    {

        Chip chip = new Chip(this, null);
        chip.setChipDrawable(ChipDrawable.createFromResource(this, R.xml.chip));
        chip.setTextAppearanceResource(R.style.ChipTextAppearance);
        chip.setText(label);
        chip.setId(id);
        chip.setCheckable(isCheckable);
        chip.setOnClickListener(new SyncNowClickListener(this));

        return chip;
    }
}
