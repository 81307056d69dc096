/*
 * Top-level shape of the mobile JSON response. Gson reads it into lists of images, categories and
 * tags plus a status code, and since only getters exist, the values come from deserialization.
 */
package com.caldanex.brirerio.models.mobile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileResponse {

    /**
     * Stays null, not empty, when the response has no images key, so callers must check before
     * iterating.
     */
    @SerializedName("images")
    private List<MobileModel> images = null;

    @SerializedName("categories_list")
    private List<MobileCategory> categoriesList = null;

    @SerializedName("tags_list")
    private List<MobileTags> tagsList = null;

    /**
     * Boxed, so a missing status stays null instead of becoming 0.
     */
    @SerializedName("status")
    private Integer status;

    public List<MobileCategory> getCategoriesList() {
        return categoriesList;
    }

    public List<MobileModel> getImages() {
        return images;
    }

    public Integer getStatus() {
        return status;
    }

    public List<MobileTags> getTagsList() {
        return tagsList;
    }

    @Override
    public String toString() {
        return "MobileResponse{" +
                "categoriesList=" + categoriesList +
                ", images=" + images +
                ", status=" + status +
                ", tagsList=" + tagsList +
                '}';
    }
}
