/*
 * Checks a remote version manifest and builds an update offer only when that version is newer.
 * Automatic checks are throttled by a last-check time kept in private preferences. The blocking
 * OkHttp call runs on the IO dispatcher, and any network, HTTP or parse failure yields null.
 */
package com.dallavia.app.data.remote.update

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.pm.PackageInfoCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

class AppUpdateChecker(context: Context, private val okHttpClient: OkHttpClient) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("dallavia_update_prefs", Context.MODE_PRIVATE)
    private val installedVersionCode: Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    /**
     * Without force, a call inside the interval returns null and makes no request. For example, a
     * check one hour ago is 3,600,000 ms, which is below the 21,600,000 ms limit.
     */
    suspend fun checkForUpdate(force: Boolean = false): AvailableAppUpdate? = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        val lastCheck = prefs.getLong(KEY_LAST_CHECK_MS, 0L)
        if (!force && now - lastCheck < AUTO_CHECK_INTERVAL_MS) {
            return@withContext null
        }
        // The timestamp is saved before the request, so a failed fetch still blocks automatic
        // retries for the whole interval.
        prefs.edit().putLong(KEY_LAST_CHECK_MS, now).apply()

        runCatching {
            val request = Request.Builder()
                .url(prefs.getString(KEY_MANIFEST_URL, null) ?: System.getProperty("dallavia.manifest.url")
                    ?: "https://dallavia-updates.example/dallavia/version.json")
                .cacheControl(CacheControl.FORCE_NETWORK)
                .get()
                .build()
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext null
                val body = response.body?.string() ?: return@withContext null
                parseUpdateIfNewer(body, installedVersionCode)
            }
        }.getOrNull()
    }

    companion object {
        private const val AUTO_CHECK_INTERVAL_MS = 6L * 60 * 60 * 1000
        private const val KEY_LAST_CHECK_MS = "last_update_check_ms"
        /** Preference that points the manifest request at another host (a local server in tests). */
        const val KEY_MANIFEST_URL = "manifest_url"

        private val parser = Json { ignoreUnknownKeys = true }

        /**
         * Returns null on malformed JSON, on a version code not above the given one, or on a blank
         * version name.
         */
        internal fun parseUpdateIfNewer(jsonString: String, currentVersionCode: Int): AvailableAppUpdate? {
            val remote = runCatching {
                parser.decodeFromString(RemoteAppVersionDto.serializer(), jsonString)
            }.getOrNull() ?: return null
            if (remote.versionCode <= currentVersionCode || remote.versionName.isBlank()) return null
            // The link prefers an explicit URL, then a file path joined to the update base, then a
            // download page, then a fixed fallback page.
            val downloadUrl = remote.apkUrl?.takeIf { it.isNotBlank() }?.trim()
                ?: remote.apkFile.takeIf { it.isNotBlank() }?.let { file ->
                    "https://dallavia-updates.example/dallavia/${file.trimStart('/')}"
                }
                ?: remote.downloadPageUrl?.takeIf { it.isNotBlank() }?.trim()
                ?: "https://dallavia-updates.example/dallavia/#download"
            return AvailableAppUpdate(
                versionCode = remote.versionCode,
                versionName = remote.versionName.trim(),
                downloadUrl = downloadUrl,
                sizeMb = remote.sizeMb,
                releaseNotes = remote.releaseNotes.filter { it.isNotBlank() }
            )
        }
    }
}
