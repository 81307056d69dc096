/*
 * One preview entry whose other image addresses are derived from its url by text substitution.
 */
package com.caldanex.brirerio.models.top;

import com.google.gson.annotations.SerializedName;

public class Preview {

    @SerializedName("id")
    private Integer id;

    @SerializedName("url")
    private String url;

    /**
     * Returns a fixed 640 whatever the image, as getWidth returns 360.
     */
    public Integer getHeight() {
        return 640;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Replaces every "ico_v" in url, so "x/ico_v/1.jpg" becomes "x/orsrc/1.jpg"; url must be set.
     * getPreviewURL does the same with "pic_v".
     */
    public String getOriginalURL() {
        return url.replace("ico_v", "orsrc");
    }

    public String getPreviewURL() {
        return url.replace("ico_v", "pic_v");
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return 360;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
