/*
 * Describes one wallpaper by id, resolution string and MIME type, and derives its info, thumbnail
 * and full-size image links from fixed templates. Thumbnail and full-size links use the id's first
 * two characters as a directory before the full id. Width and height are parsed from the
 * WIDTHxHEIGHT resolution. FullPhoto inherits all of this unchanged.
 */
package com.caldanex.brirerio.models.haven;

public class ThumbPhoto {

    private static final String INFO_LINK = "https://wallhaven.cc/w/%s";
    private static final String LARGE_JPG_LINK = "https://w.wallhaven.cc/full/%s/wallhaven-%s.jpg";
    private static final String LARGE_PNG_LINK = "https://w.wallhaven.cc/full/%s/wallhaven-%s.png";
    private static final String THUMB_PHOTO_LINK = "https://th.wallhaven.cc/orig/%s/%s.jpg";

    private final String photoId;
    private final String mimeType;
    private final String wallRes;

    /**
     * Copies the three fields from another instance; a null argument throws NullPointerException.
     */
    public ThumbPhoto(ThumbPhoto thumbPhoto) {
        this.photoId = thumbPhoto.photoId;
        this.wallRes = thumbPhoto.wallRes;
        this.mimeType = thumbPhoto.mimeType;
    }

    public ThumbPhoto(String photoId, String wallRes, String mimeType) {
        this.photoId = photoId;
        this.wallRes = wallRes;
        this.mimeType = mimeType;
    }

    private String getMimeType() {
        return mimeType;
    }

    public int getHeight() {
        // The part after the "x" of a "WIDTHxHEIGHT" resolution
        String res = getWallRes();
        return Integer.parseInt(res.substring(res.indexOf("x") + 1));
    }

    public String getInfoLink() {
        return String.format(INFO_LINK, photoId);
    }

    public String getLargePhotoLink() {
        // Only the exact string JPG selects the jpg template. Any other value, including
        // lower-case jpg, selects png, and a null mimeType throws NullPointerException.
        if (getMimeType().equals("JPG"))
            return String.format(LARGE_JPG_LINK, photoId.substring(0, 2), photoId);
        else
            return String.format(LARGE_PNG_LINK, photoId.substring(0, 2), photoId);
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getThumbPhotoLink() {
        // An id shorter than two characters makes substring throw StringIndexOutOfBoundsException;
        // an id of abc123 fills the directory slot with ab.
        return String.format(THUMB_PHOTO_LINK, photoId.substring(0, 2), photoId);
    }

    public String getWallRes() {
        return wallRes;
    }

    public int getWidth() {
        // The part before the "x" of a "WIDTHxHEIGHT" resolution
        String res = getWallRes();
        int separator = res.indexOf("x");
        // For 1920x1080 this parses 1920; with no x, the whole string is parsed.
        return Integer.parseInt(separator == -1 ? res : res.substring(0, separator));
    }

    @Override
    public String toString() {
        return "ThumbPhoto{" +
                "photoId='" + photoId + '\'' +
                ", wallRes='" + wallRes + '\'' +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }
}
