/*
 * Gson model for a list response with its previews, a count and a paging object. The previews list
 * stays null when the JSON has no previews key, and count is boxed, so a missing count is null,
 * not 0.
 */
package com.caldanex.brirerio.models.top;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeWalls {

    @SerializedName("previews")
    private List<Preview> previews = null;

    @SerializedName("count")
    private Integer count;

    @SerializedName("paging")
    private Paging paging;

    public Integer getCount() {
        return count;
    }

    public Paging getPaging() {
        return paging;
    }

    public List<Preview> getPreviews() {
        return previews;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public void setPreviews(List<Preview> previews) {
        this.previews = previews;
    }
}
