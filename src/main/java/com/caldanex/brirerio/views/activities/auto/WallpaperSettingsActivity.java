/*
 * Builds the auto-wallpaper settings screen. onCreate finds each switch, text and seek bar, shows
 * the stored preference values, then attaches one listener per control. Every listener receives
 * this activity and can reach the store and the views through its public fields. Each row card
 * also gets its own click listener, apart from the change listener on its switch.
 */
package com.caldanex.brirerio.views.activities.auto;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.utils.constant.Constants;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.concurrent.TimeUnit;

import app.listeners.auto.DoubleTapCheckListener;
import app.listeners.auto.PowerSaverCheckListener;
import app.listeners.auto.ScrollCheckedChangeListener;
import app.listeners.auto.ShuffleWallpapersClickListener;
import app.listeners.auto.SlideshowCheckListener;
import app.listeners.auto.SlideshowTimerClickListener;
import app.listeners.auto.ToggleSwitchClickListener;
import app.listeners.auto.WallpaperDelaySeekListener;
import app.listeners.auto.WallpaperRangeSeekListener;
import app.listeners.auto.WallpaperSettingsBackPressedListener;
import app.listeners.auto.WallpaperSettingsFirstToggleListener;
import app.listeners.auto.WallpaperSettingsSecondToggleListener;
import app.listeners.auto.WallpaperSwitchToggleListener;
import app.prefs.PreferenceStore;

/**
 * Settings of the auto-wallpaper live wallpaper: slideshow and its interval, power saver, double
 * tap, scrolling, shuffle, delay and range. Each control writes its preference as it changes.
 */
public class WallpaperSettingsActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate, like the view fields, so all of them are null before it runs.
     */
    public PreferenceStore preferences;
    /**
     * Its card, cv_slideshow, gets a separate ToggleSwitchClickListener for taps outside the
     * switch.
     */
    public SwitchMaterial slideshowSwitch;
    public SwitchMaterial powerSaverSwitch;
    /** Double tap switch. */
    public SwitchMaterial firstToggle;
    /** Scroll switch. */
    public SwitchMaterial secondToggle;
    /**
     * Shows the slideshow interval as hh:mm:ss, taken from the slideshow_timer preference.
     */
    public TextView timeText;

    /**
     * Order matters here: the layout first, then the view lookups, then the stored values, then
     * the listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before every findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_wallpaper_settings);
        // Uses the application context rather than the activity.
        preferences = PreferenceStore.getInstance(getApplicationContext());
        slideshowSwitch = findViewById(R.id.sm_slideshow);
        powerSaverSwitch = findViewById(R.id.sm_power_saver);
        firstToggle = findViewById(R.id.sm_double_tap);
        secondToggle = findViewById(R.id.sm_scroll);
        timeText = findViewById(R.id.tv_slideshow_time);
        // The seek bars stay local; unlike the switches and the timer text, they are not exposed
        // as fields.
        SeekBar delaySeekBar = findViewById(R.id.seek_bar_delay);
        SeekBar rangeSeekBar = findViewById(R.id.seek_bar_range);

        // Show the stored values before the listeners are attached, so showing them writes nothing.
        slideshowSwitch.setChecked(preferences.getBoolean("slideshow", false));
        powerSaverSwitch.setChecked(preferences.getBoolean("power_saver", false));
        // Double tap defaults to on; the other switches default to off when nothing is stored.
        firstToggle.setChecked(preferences.getBoolean("double_tap", true));
        secondToggle.setChecked(preferences.getBoolean("scroll", false));
        // With nothing stored the interval is 15 minutes, 900000 ms: 0 hours, 15 % 60 = 15 minutes
        // and 900 % 60 = 0 seconds, shown as 00:15:00.
        timeText.setText(Constants.formatDuration(preferences.getLong("slideshow_timer", TimeUnit.MINUTES.toMillis(15))));
        // Both bars start at 0 when no delay or range is stored, and setProgress clamps a stored
        // value to the bar's range.
        delaySeekBar.setProgress(preferences.getInt("delay", 0));
        rangeSeekBar.setProgress(preferences.getInt("range", 0));

        slideshowSwitch.setOnCheckedChangeListener(new SlideshowCheckListener(this));
        powerSaverSwitch.setOnCheckedChangeListener(new PowerSaverCheckListener(this));
        firstToggle.setOnCheckedChangeListener(new DoubleTapCheckListener(this));
        secondToggle.setOnCheckedChangeListener(new ScrollCheckedChangeListener(this));
        delaySeekBar.setOnSeekBarChangeListener(new WallpaperDelaySeekListener(this));
        rangeSeekBar.setOnSeekBarChangeListener(new WallpaperRangeSeekListener(this));
        // A tap on a card and a tap on its switch are handled by different listener objects.
        findViewById(R.id.cv_slideshow).setOnClickListener(new ToggleSwitchClickListener(this));
        findViewById(R.id.cv_power_saver).setOnClickListener(new WallpaperSwitchToggleListener(this));
        findViewById(R.id.cv_double_tap).setOnClickListener(new WallpaperSettingsFirstToggleListener(this));
        findViewById(R.id.cv_scroll).setOnClickListener(new WallpaperSettingsSecondToggleListener(this));
        // The timer and shuffle cards have no switch, so each takes only a click listener.
        findViewById(R.id.cv_slideshow_time).setOnClickListener(new SlideshowTimerClickListener(this));
        findViewById(R.id.cv_shuffle).setOnClickListener(new ShuffleWallpapersClickListener(this));
        View back = findViewById(R.id.cv_back);
        back.setOnClickListener(new WallpaperSettingsBackPressedListener(this));
    }
}
