/*
 * Gson model holding the download, self and html link strings. Unlike Links it has setters, so the
 * values can be set in code as well as read from JSON.
 */
package com.caldanex.brirerio.models.unsplash;

import com.google.gson.annotations.SerializedName;

public class Links__ {

    @SerializedName("download")
    private String download;

    @SerializedName("self")
    private String self;

    @SerializedName("html")
    private String html;

    public String getDownload() {
        return download;
    }

    public String getHtml() {
        return html;
    }

    public String getSelf() {
        return self;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setSelf(String self) {
        this.self = self;
    }
}
