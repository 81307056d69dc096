/*
 * Carries one user_profiles row, mapped by Gson, as read by getUserProfiles and sent in bulk by
 * backupUserProfiles; the Java field id maps to the unique_id column.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserProfileDto {
    @SerializedName("unique_id")
    public String id;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("name")
    public String name;

    @SerializedName("lock_thumb")
    public String lockThumb;

    @SerializedName("lock_orig")
    public String lockOrig;

    @SerializedName("home_thumb")
    public String homeThumb;

    @SerializedName("home_orig")
    public String homeOrig;

    public UserProfileDto() {
        this(null, null, null, null, null, null, null, null);
    }

    /**
     * Fields are stored as given, nulls included; unless the Gson instance is set to serialize
     * nulls, null fields are left out of an upsert body.
     */
    public UserProfileDto(String id, String uuid, String createdAt, String name, String lockThumb, String lockOrig, String homeThumb, String homeOrig) {
        this.id = id;
        this.uuid = uuid;
        this.createdAt = createdAt;
        this.name = name;
        this.lockThumb = lockThumb;
        this.lockOrig = lockOrig;
        this.homeThumb = homeThumb;
        this.homeOrig = homeOrig;
    }
}
