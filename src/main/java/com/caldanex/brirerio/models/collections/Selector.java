/*
 * Maps a JSON object with keys id, title and coverurl onto three fields through Gson's
 * SerializedName annotations, exposed through getters and setters.
 */
package com.caldanex.brirerio.models.collections;

import com.google.gson.annotations.SerializedName;

public class Selector {
    /**
     * Boxed Integer, so a missing or null id stays null rather than 0; unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("coverurl")
    private String coverurl;

    public Selector(Integer id, String title, String coverurl) {
        this.id = id;
        this.title = title;
        this.coverurl = coverurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
