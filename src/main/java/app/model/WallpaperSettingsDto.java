package app.model;

import d.f.d.z.b_2;

/**
 * Strings start null and isPremium starts false until a value is assigned.
 */
public final class WallpaperSettingsDto {
    @b_2("name")
    public String name = null;

    @b_2("lock_thumb")
    public String lockThumb = null;

    @b_2("lock_orig")
    public String lockOrig = null;

    @b_2("home_thumb")
    public String homeThumb = null;

    @b_2("home_orig")
    public String homeOrig = null;

    @b_2("is_premium")
    public boolean isPremium = false;
}
