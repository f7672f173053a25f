/*
 * Immutable update offer; blank release notes are already filtered out.
 */
package com.dallavia.app.data.remote.update

data class AvailableAppUpdate(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val sizeMb: Double?,
    val releaseNotes: List<String>
)
