/*
 * Wraps the settings object that the JSON carries under the key data.
 */
package com.caldanex.brirerio.models.wallhaven

import com.google.gson.annotations.SerializedName

data class UserSettingsResponse(
    @SerializedName(value = "data")
    val userSettings: UserSettings? = null
)
