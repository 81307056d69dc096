/*
 * Describes a curated collection with an int id, text fields and a list of cover image URLs. Size,
 * date, latest and trending are all kept as Strings, so any numeric or date meaning must be parsed
 * by callers; the class itself only stores and returns values.
 */
package com.caldanex.brirerio.models.collections;

import java.util.List;

public class CuratedCollection {
    private int id;
    private String size, title, description, date, latest, trending;
    /**
     * Held by reference: the constructor, getter and setter all pass the same List object, so a
     * change made through one holder shows up in every other.
     */
    private List<String> coverUrls;

    /**
     * Leaves id at 0 and every reference field, including coverUrls, null.
     */
    public CuratedCollection() {
    }

    public CuratedCollection(int id, String size, String title, String description, String date, String latest, String trending, List<String> coverUrls) {
        this.id = id;
        this.size = size;
        this.title = title;
        this.description = description;
        this.date = date;
        this.latest = latest;
        this.trending = trending;
        this.coverUrls = coverUrls;
    }

    public List<String> getCoverUrls() {
        return coverUrls;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLatest() {
        return latest;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getTrending() {
        return trending;
    }

    public void setCoverUrls(List<String> coverUrls) {
        this.coverUrls = coverUrls;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrending(String trending) {
        this.trending = trending;
    }

    @Override
    public String toString() {
        // Renders coverUrls with the List's own toString, so a null list prints as null and its
        // entries appear unquoted.
        return "CuratedCollection{" + "id=" + id + ", size='" + size + '\'' + ", title='" + title + '\'' + ", description='" + description + '\'' + ", date='" + date + '\'' + ", latest='" + latest + '\'' + ", trending='" + trending + '\'' + ", coverUrls=" + coverUrls + '}';
    }
}
