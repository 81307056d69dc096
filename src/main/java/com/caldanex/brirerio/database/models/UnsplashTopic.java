/*
 * Gson-mapped topic entry with a String unique_id, a title, a description, nullable is_topic and
 * is_featured flags and a nullable size, plus an int id with no serialized name. The constructors
 * set every field except id, and the no-arg constructor leaves all six mapped fields null.
 */
package com.caldanex.brirerio.database.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsplashTopic {

    private int id;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "description")
    private String description;

    /**
     * These explicit null initializers are overwritten by every constructor, because all
     * constructors pass through the six-argument one.
     */
    @SerializedName(value = "is_topic")
    private Boolean isTopic = null;

    @SerializedName(value = "is_featured")
    private Boolean isFeatured = null;

    @SerializedName(value = "size")
    private Integer size = null;

    @SerializedName(value = "unique_id")
    private String uniqueId;

    /**
     * Mask 63 sets bits 1 to 32, so all six arguments default to null.
     */
    public UnsplashTopic() {
        this(null, null, null, null, null, null, 63, null);
    }

    public UnsplashTopic(String uniqueId, String title, String description, Boolean isTopic, Boolean isFeatured, Integer size) {
        this.uniqueId = uniqueId;
        this.title = title;
        this.description = description;
        this.isTopic = isTopic;
        this.isFeatured = isFeatured;
        this.size = size;
    }

    public UnsplashTopic(String uniqueId, String title, String description, Boolean isTopic, Boolean isFeatured, Integer size, int mask, DefaultConstructorMarker marker) {
        // Each bit from 1 to 32 nulls one argument in declaration order: uniqueId, title,
        // description, isTopic, isFeatured, size. For example, mask 24 nulls isTopic and
        // isFeatured and keeps the rest.
        this((mask & 1) != 0 ? null : uniqueId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : isTopic, (mask & 16) != 0 ? null : isFeatured, (mask & 32) != 0 ? null : size);
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final Integer getSize() {
        return this.size;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    /**
     * The Boolean getters return null when the value is unset, so callers must check for null
     * before unboxing.
     */
    public final Boolean isFeatured() {
        return this.isFeatured;
    }

    public final Boolean isTopic() {
        return this.isTopic;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSize(Integer size) {
        this.size = size;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTopic(Boolean isTopic) {
        this.isTopic = isTopic;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
