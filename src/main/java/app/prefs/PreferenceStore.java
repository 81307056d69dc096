/*
 * Wraps the private SharedPreferences file "myPreference" in a lazily created singleton, with
 * boxed getters and setters for boolean, int and long values. Getters fall back to the given
 * default only when prefs is null. Setters write through an editor and call apply, which saves
 * asynchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    /**
     * volatile makes the double-checked locking in getInstance hand a fully constructed store to
     * other threads.
     */
    public static volatile PreferenceStore instance = null;
    public final SharedPreferences prefs;

    public PreferenceStore(Context mContext) {
        this.prefs = mContext.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
    }

    /**
     * The context of the first call wins; later calls get the same store whatever context they
     * pass.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }

        return instance;
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        if (this.prefs != null) {
            // Unboxing a null defaultValue here throws NullPointerException; getInt and getLong
            // behave the same.
            return this.prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public Integer getInt(String key, Integer defaultValue) {
        if (this.prefs != null) {
            return this.prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public Long getLong(String key, Long defaultValue) {
        if (this.prefs != null) {
            return this.prefs.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * A null value throws NullPointerException when it is unboxed for the editor; putInt and
     * putLong behave the same.
     */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
