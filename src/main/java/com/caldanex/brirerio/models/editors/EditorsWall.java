/*
 * Models one wallpaper entry read from JSON by Gson, each field bound to its key through
 * SerializedName. Most members only store and return values; getWidth and getHeight derive pixel
 * dimensions by splitting the resolution string at an uppercase X and parsing each side. Keys
 * absent from the JSON leave Java defaults: 0, false or null.
 */
package com.caldanex.brirerio.models.editors;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

public class EditorsWall {

    /**
     * The blank line does not detach the annotation; it still applies to extension.
     */
    @SerializedName("extension")

    private String extension;

    @SerializedName("color")
    private String color;

    /**
     * Typed Object so Gson accepts any JSON value here; callers must check the runtime type, for
     * example a String for text or a Map for a nested object, before using it.
     */
    @SerializedName("description")
    private Object description;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * Expected as width and height joined by an uppercase X, for example 1080X1920; getWidth and
     * getHeight depend on that form.
     */
    @SerializedName("resolution")
    private String resolution;

    @SerializedName("user")
    private String user;

    @SerializedName("userid")
    private int userid;

    @SerializedName("shares")
    private int shares;

    @SerializedName("premium")
    private boolean premium;

    @SerializedName("downloads")
    private int downloads;

    @SerializedName("review")
    private boolean review;

    @SerializedName("id")
    private int id;

    @SerializedName("views")
    private int views;

    @SerializedName("image")
    private String image;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("comments")
    private int comments;

    @SerializedName("original")
    private String original;

    @SerializedName("sets")
    private int sets;

    @SerializedName("kind")
    private String kind;

    /**
     * Kept as the raw JSON text; nothing in this class parses it into a date or time.
     */
    @SerializedName("created")
    private String created;

    /**
     * A single String rather than a list, so any splitting into separate tags is up to callers.
     */
    @SerializedName("tags")
    private String tags;

    /**
     * Also raw text; the code implies no unit or numeric form for it.
     */
    @SerializedName("size")
    private String size;

    @SerializedName("trusted")
    private boolean trusted;

    @SerializedName("userimage")
    private String userimage;

    /**
     * Distinct from the int comments field above: the JSON carries both a comment flag and a
     * comments count under separate keys.
     */
    @SerializedName("comment")
    private boolean comment;

    public String getColor() {
        return color;
    }

    public int getComments() {
        return comments;
    }

    public String getCreated() {
        return created;
    }

    public Object getDescription() {
        return description;
    }

    public int getDownloads() {
        return downloads;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Takes the text after the first X, so 1080X1920 gives 1920. If there is no X, substringAfter
     * returns the whole string, so 1920 alone yields 1920, the same as getWidth. Integer.parseInt
     * throws NumberFormatException for anything else, such as a lowercase 1080x1920, a leading
     * space, or an empty side.
     */
    public int getHeight(){
        return Integer.parseInt(StringsKt.substringAfter(getResolution(), "X", getResolution()));
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getKind() {
        return kind;
    }

    public String getOriginal() {
        return original;
    }

    public String getResolution() {
        return resolution;
    }

    public int getSets() {
        return sets;
    }

    public int getShares() {
        return shares;
    }

    public String getSize() {
        return size;
    }

    public String getTags() {
        return tags;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserimage() {
        return userimage;
    }

    public int getViews() {
        return views;
    }

    /**
     * Mirrors getHeight using the text before the first X: 1080X1920 gives 1080. With more than
     * one X, such as 1X2X3, the width is 1 while the height text is 2X3, which fails to parse.
     */
    public int getWidth(){
        return Integer.parseInt(StringsKt.substringBefore(getResolution(), "X", getResolution()));
    }

    public boolean isComment() {
        return comment;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isReview() {
        return review;
    }

    public boolean isTrusted() {
        return trusted;
    }


    public void setColor(String color) {
        this.color = color;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setViews(int views) {
        this.views = views;
    }

    @Override
    public String toString() {
        // Wraps every value, numbers and booleans included, in single quotes, and prints user last
        // although its field comes earlier; description appears through the held object's own
        // toString.
        return "EditorsWall{" +
                "extension = '" + extension + '\'' +
                ",color = '" + color + '\'' +
                ",description = '" + description + '\'' +
                ",title = '" + title + '\'' +
                ",type = '" + type + '\'' +
                ",resolution = '" + resolution + '\'' +
                ",userid = '" + userid + '\'' +
                ",shares = '" + shares + '\'' +
                ",premium = '" + premium + '\'' +
                ",downloads = '" + downloads + '\'' +
                ",review = '" + review + '\'' +
                ",id = '" + id + '\'' +
                ",views = '" + views + '\'' +
                ",image = '" + image + '\'' +
                ",thumbnail = '" + thumbnail + '\'' +
                ",comments = '" + comments + '\'' +
                ",original = '" + original + '\'' +
                ",sets = '" + sets + '\'' +
                ",kind = '" + kind + '\'' +
                ",created = '" + created + '\'' +
                ",tags = '" + tags + '\'' +
                ",size = '" + size + '\'' +
                ",trusted = '" + trusted + '\'' +
                ",userimage = '" + userimage + '\'' +
                ",comment = '" + comment + '\'' +
                ",user = '" + user + '\'' +
                "}";
    }
}
