/*
 * Mirrors a user's settings object for Gson, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.caldanex.brirerio.models.wallhaven

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null. Multi-valued settings are string lists, and
 * single values such as perPage are kept as strings, not numbers.
 */
data class UserSettings(
    @SerializedName(value = "aspect_ratios")
    val aspectRatios: List<String>? = null,
    @SerializedName(value = "per_page")
    val perPage: String? = null,
    @SerializedName(value = "purity")
    val purity: List<String>? = null,
    @SerializedName(value = "user_blacklist")
    val userBlacklist: List<String>? = null,
    @SerializedName(value = "thumb_size")
    val thumbSize: String? = null,
    @SerializedName(value = "resolutions")
    val resolutions: List<String>? = null,
    @SerializedName(value = "toplist_range")
    val toplistRange: String? = null,
    @SerializedName(value = "categories")
    val categories: List<String>? = null,
    @SerializedName(value = "tag_blacklist")
    val tagBlacklist: List<String>? = null
)
