/*
 * Maps a Gson record with an API key, username and verification flag, which SupabaseApi reads from
 * and writes to premium_users.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserCredentials {

    @SerializedName("haven_api_key")
    public String apiKey;

    @SerializedName("haven_username")
    public String username;

    /**
     * Because a no-argument constructor exists, Gson runs the field initializers, so a reply
     * without is_verified leaves this true.
     */
    @SerializedName("is_verified")
    public boolean verified = true;

    // The passed values are not stored.
    public UserCredentials(String uuid, String key, String user, String name, String createdAt, int mask) {
    }

    public UserCredentials() {
        this(null, null, null, null, null, 31);
    }

    // The passed values are not stored.
    public UserCredentials(String uuid, String key, String user, String name, String createdAt) {
    }
}
