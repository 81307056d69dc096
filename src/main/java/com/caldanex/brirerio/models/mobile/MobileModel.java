/*
 * Maps one mobile wallpaper entry from JSON and derives its download addresses from the thumbnail
 * URL. Gson fills picid and thumbURL. getImageName takes the last path segment of thumbURL, and
 * the preview, large and original getters combine that name with the mobile image base URL read
 * from BaseSingleton at call time. Every derived getter, toString included, needs thumbURL set,
 * and the base URL must be stored in BaseSingleton first, or String.format writes "null" in its
 * place.
 */
package com.caldanex.brirerio.models.mobile;

import com.caldanex.brirerio.models.singleton.BaseSingleton;

import com.google.gson.annotations.SerializedName;

public class MobileModel {

    @SerializedName("picid")
    private String picid;

    /**
     * The JSON key thumbM lands here, and it is the one input every derived URL depends on.
     */
    @SerializedName("thumbM")
    private String thumbURL;

    /**
     * Held from construction but read only when a URL is built, so a later change to the
     * singleton's base URL still shows up.
     */
    private final BaseSingleton baseSingleton = BaseSingleton.getInstance();

    /**
     * lastIndexOf gives -1 when there is no slash, so +1 starts the substring at 0 and returns the
     * whole string; "a/b/pic.jpeg" gives "pic.jpeg".
     */
    public String getImageName() {
        String url = getThumbURL();
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Inserts the size tag before the extension, so "pic.jpeg" becomes base +
     * "/download/pic-2160x3840.jpeg". A .jpeg name needs its own branch because it does not
     * contain ".jpg", and any name that is neither .jpeg nor .png goes through the .jpg branch.
     */
    public String getLargeURL() {
        if (getImageName().endsWith(".jpeg")) {
            String largeIdentifier = getImageName().replace(".jpeg", "-2160x3840.jpeg");
            return String.format("%s/download/%s", baseSingleton.getMobileImageURl(), largeIdentifier);
        } else if (getImageName().endsWith(".png")) {
            String largeIdentifier = getImageName().replace(".png", "-2160x3840.png");
            return String.format("%s/download/%s", baseSingleton.getMobileImageURl(), largeIdentifier);
        } else {
            String largeIdentifier = getImageName().replace(".jpg", "-2160x3840.jpg");
            return String.format("%s/download/%s", baseSingleton.getMobileImageURl(), largeIdentifier);
        }
    }

    /**
     * Uses the plain image name under /wallpapers/, with no size tag.
     */
    public String getOriginalURL() {
        return String.format("%s/wallpapers/%s", baseSingleton.getMobileImageURl(), getImageName());
    }

    public String getPicid() {
        return picid;
    }

    /**
     * Same branching as getLargeURL but with the 480x854 tag; "pic.png" gives base +
     * "/download/pic-480x854.png".
     */
    public String getPreviewURL() {
        if (getImageName().endsWith(".jpeg")) {
            String previewIdentifier = getImageName().replace(".jpeg", "-480x854.jpeg");
            return String.format("%s/download/%s", baseSingleton.getMobileImageURl(), previewIdentifier);
        } else if (getImageName().endsWith(".png")) {
            String previewIdentifier = getImageName().replace(".png", "-480x854.png");
            return String.format("%s/download/%s", baseSingleton.getMobileImageURl(), previewIdentifier);
        } else {
            String previewIdentifier = getImageName().replace(".jpg", "-480x854.jpg");
            return String.format("%s/download/%s", baseSingleton.getMobileImageURl(), previewIdentifier);
        }
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    /**
     * Calls every derived getter, so it needs thumbURL set just as they do.
     */
    @Override
    public String toString() {
        return "MobileModel{" +
                "picid='" + picid + '\'' +
                ", thumbURL='" + thumbURL + '\'' +
                ", previewURL='" + getPreviewURL() + '\'' +
                ", largeURL='" + getLargeURL() + '\'' +
                ", originalURL='" + getOriginalURL() + '\'' +
                ", imageName='" + getImageName() + '\'' +
                '}';
    }
}
