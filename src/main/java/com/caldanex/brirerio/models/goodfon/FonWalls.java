/*
 * Mutable record of one wallpaper listing: name, resolution string, tags, thumbnail URL and
 * uploader details. Preview and original image URLs are not stored. Each call builds them by
 * putting the name, and for the original also the resolution, into fixed templates. Width and
 * height are parsed from the resolution, which is expected in WIDTHxHEIGHT form.
 */
package com.caldanex.brirerio.models.goodfon;

public class FonWalls {

    /**
     * The first %s takes the resolution and the second the name, matching the argument order in
     * getOriginalURL.
     */
    private static final String ORIGINAL_LINK = "https://img5.goodfon.com/original/%s/%s";
    private static final String PREVIEW_LINK = "https://img5.goodfon.com/wallpaper/nbig/%s";

    private String name;
    private String resolution;
    private String tags;
    private String thumbURL;
    private String username;
    private String userPic;

    public FonWalls() {
    }

    public FonWalls(String name, String resolution, String tags, String thumbURL, String username, String userPic) {
        this.name = name;
        this.resolution = resolution;
        this.tags = tags;
        this.thumbURL = thumbURL;
        this.username = username;
        this.userPic = userPic;
    }

    public int getHeight() {
        // The part after the "x" of a "WIDTHxHEIGHT" resolution
        String res = getResolution();
        // With no x, indexOf returns -1, so the whole string is parsed; for example, 1920x1080
        // gives 1080. A null resolution throws NullPointerException, and non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(res.substring(res.indexOf("x") + 1));
    }

    public String getName() {
        return name;
    }

    public String getOriginalURL() {
        // With resolution 1920x1080 and name abc, the template's two slots become 1920x1080 and
        // abc. A null field is formatted as the text null.
        return String.format(ORIGINAL_LINK, resolution, name);
    }

    public String getPreviewURL() {
        // Only the name is used, so two listings with the same name share a preview URL whatever
        // their resolution.
        return String.format(PREVIEW_LINK, name);
    }

    public String getResolution() {
        return resolution;
    }

    public String getTags() {
        return tags;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUsername() {
        return username;
    }

    public int getWidth() {
        // The part before the "x" of a "WIDTHxHEIGHT" resolution
        String res = getResolution();
        int separator = res.indexOf("x");
        // With no x, the whole string is taken as the width, so 2560 gives 2560, while 1920x1080
        // gives 1920.
        return Integer.parseInt(separator == -1 ? res : res.substring(0, separator));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Includes the derived preview and original URLs, so the output shows exactly what
        // getPreviewURL and getOriginalURL would return.
        return "FonWalls{" +
                "name='" + name + '\'' +
                ", resolution='" + resolution + '\'' +
                ", tags='" + tags + '\'' +
                ", thumbURL='" + thumbURL + '\'' +
                ", previewURL='" + getPreviewURL() + '\'' +
                ", originalURL='" + getOriginalURL() + '\'' +
                ", username='" + username + '\'' +
                ", userPic='" + userPic + '\'' +
                '}';
    }
}
