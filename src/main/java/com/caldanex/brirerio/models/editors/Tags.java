/*
 * Maps a tag JSON object with keys search, name and id onto fields via Gson's SerializedName;
 * search and id are ints, so absent keys read as 0.
 */
package com.caldanex.brirerio.models.editors;

import com.google.gson.annotations.SerializedName;

public class Tags {

    @SerializedName("search")
    private int search;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSearch() {
        return search;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    @Override
    public String toString() {
        // Puts every value in single quotes, the two ints included.
        return "Tags{" +
                "search = '" + search + '\'' +
                ",name = '" + name + '\'' +
                ",id = '" + id + '\'' +
                "}";
    }
}
