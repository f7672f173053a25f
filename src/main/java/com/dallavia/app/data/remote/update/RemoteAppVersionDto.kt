/*
 * Holds one app release record decoded by kotlinx.serialization, where every property has a
 * default, so absent keys still decode.
 */
package com.dallavia.app.data.remote.update

import kotlinx.serialization.Serializable

/**
 * When absent, the two URLs stay null, while the other text fields default to empty or fixed
 * values.
 */
@Serializable
data class RemoteAppVersionDto(
    val appName: String = "Attire",
    val versionCode: Int = 0,
    val versionName: String = "",
    val apkFile: String = "",
    val apkUrl: String? = null,
    val downloadPageUrl: String? = null,
    val sizeMb: Double? = null,
    val releaseNotes: List<String> = emptyList()
)
