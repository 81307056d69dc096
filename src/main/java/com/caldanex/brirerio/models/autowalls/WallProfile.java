/*
 * Holds one saved profile: a long timestamp, a name and four strings for lock and home screen
 * images and their thumbnails. Fields are set only through the constructor or setters, with no
 * validation, so any string may be null.
 */
package com.caldanex.brirerio.models.autowalls;

public class WallProfile {
    private long timeStamp;
    private String profileName, lockThumb, homeThumb, lockScreen, homeScreen;

    /**
     * Leaves timeStamp at 0 and every string null, so readers must handle unset values.
     */
    public WallProfile() {
    }

    /**
     * Stores each argument as given; the thumb arguments come before the full screen ones, and
     * since all four are Strings, swapped positions compile and silently mix them up.
     */
    public WallProfile(long timeStamp, String profileName, String lockThumb,
                       String homeThumb, String lockScreen, String homeScreen) {
        this.timeStamp = timeStamp;
        this.profileName = profileName;
        this.lockThumb = lockThumb;
        this.homeThumb = homeThumb;
        this.lockScreen = lockScreen;
        this.homeScreen = homeScreen;
    }

    public String getHomeScreen() {
        return homeScreen;
    }

    public String getHomeThumb() {
        return homeThumb;
    }

    public String getLockScreen() {
        return lockScreen;
    }

    public String getLockThumb() {
        return lockThumb;
    }

    public String getProfileName() {
        return profileName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setHomeScreen(String homeScreen) {
        this.homeScreen = homeScreen;
    }

    public void setHomeThumb(String homeThumb) {
        this.homeThumb = homeThumb;
    }

    public void setLockScreen(String lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setLockThumb(String lockThumb) {
        this.lockThumb = lockThumb;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Quotes each string field but not timeStamp, so a null string prints as 'null'.
        return "WallProfile{" + "timeStamp=" + timeStamp + ", profileName='" + profileName + '\'' + ", lockThumb='" + lockThumb + '\'' + ", homeThumb='" + homeThumb + '\'' + ", lockScreen='" + lockScreen + '\'' + ", homeScreen='" + homeScreen + '\'' + '}';
    }
}
