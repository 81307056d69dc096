/*
 * Carries one customized_profiles row from getCustomizedProfiles: a name, lock and home thumb and
 * original values, and a premium flag defaulting to false.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class WallpaperSettingsDto {
    @SerializedName("name")
    public String name = null;

    @SerializedName("lock_thumb")
    public String lockThumb = null;

    @SerializedName("lock_orig")
    public String lockOrig = null;

    @SerializedName("home_thumb")
    public String homeThumb = null;

    @SerializedName("home_orig")
    public String homeOrig = null;

    @SerializedName("is_premium")
    public boolean isPremium = false;
}
