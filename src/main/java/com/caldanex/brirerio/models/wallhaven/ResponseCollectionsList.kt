/*
 * Wraps the list of collections that the JSON carries under the key data.
 */
package com.caldanex.brirerio.models.wallhaven

import com.google.gson.annotations.SerializedName

data class ResponseCollectionsList(
    @SerializedName(value = "data")
    val collections: List<HavenCollection>? = null
)
