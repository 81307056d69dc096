package app.model;

import d.f.d.z.b_2;

public final class UserCredentials {

    @b_2("haven_api_key")
    public String apiKey;

    @b_2("haven_username")
    public String username;

    @b_2("is_verified")
    public boolean verified = true;

    // The passed values are not stored.
    public UserCredentials(String uuid, String key, String user, String name, String createdAt, int mask) {
    }

    /**
     * Whichever constructor runs, apiKey and username stay null and verified stays true until
     * assigned directly.
     */
    public UserCredentials() {
        this(null, null, null, null, null, 31);
    }

    // The passed values are not stored.
    public UserCredentials(String uuid, String key, String user, String name, String createdAt) {
    }
}
