package app.model;

import d.f.d.z.b_2;

/**
 * One user_profiles row. SupabaseApi sends lists of these when backing up profiles.
 */
public final class UserProfileDto {
    @b_2("created_at")
    public String createdAt;

    @b_2("name")
    public String name;

    @b_2("lock_thumb")
    public String lockThumb;

    @b_2("lock_orig")
    public String lockOrig;

    @b_2("home_thumb")
    public String homeThumb;

    @b_2("home_orig")
    public String homeOrig;

    /**
     * All six fields start null.
     */
    public UserProfileDto() {
        this(null, null, null, null, null, null, null, null);
    }

    /**
     * createdAt is the third argument, not the first.
     */
    public UserProfileDto(String id, String uuid, String createdAt, String name, String lockThumb, String lockOrig, String homeThumb, String homeOrig) {
        this.createdAt = createdAt;
        this.name = name;
        this.lockThumb = lockThumb;
        this.lockOrig = lockOrig;
        this.homeThumb = homeThumb;
        this.homeOrig = homeOrig;
    }
}
