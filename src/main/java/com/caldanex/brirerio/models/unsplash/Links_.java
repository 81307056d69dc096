/*
 * Gson model holding only the photos and self link strings, each with a getter and a setter;
 * absent keys stay null.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

public class Links_ {

    @SerializedName("photos")
    private String photos;

    @SerializedName("self")
    private String self;

    public String getPhotos() {
        return photos;
    }

    public String getSelf() {
        return self;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setSelf(String self) {
        this.self = self;
    }
}
