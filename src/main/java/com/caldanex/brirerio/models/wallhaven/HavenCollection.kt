/*
 * Holds one collection entry parsed by Gson, with each property bound to its JSON key through
 * SerializedName.
 */
package com.caldanex.brirerio.models.wallhaven

import com.google.gson.annotations.SerializedName

/**
 * The constructor defaults id to -1 and every other field to null.
 */
data class HavenCollection(
    @SerializedName(value = "public")
    val jsonMemberPublic: Int? = null,
    @SerializedName(value = "count")
    val count: Int? = null,
    @SerializedName(value = "id")
    val id: Int = -1,
    @SerializedName(value = "label")
    val label: String? = null,
    @SerializedName(value = "views")
    val views: Int? = null
)
