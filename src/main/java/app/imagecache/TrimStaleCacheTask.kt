/*
 * Sweeps several cache directories, each with its own age limit. Thumbnail and full-size files
 * expire after two hours, try-on files beyond the eight newest are removed, and loose files in the
 * scratch, profile, URI and encoded directories expire after ten minutes. keepFiles exempts listed
 * absolute paths from the last two sweeps only.
 */
package app.imagecache

import java.util.HashSet

/**
 * Removes expired image cache files while protecting pinned paths.
 */
class TrimStaleCacheTask(
    private val cache: ImageStorage,
    private val keepFiles: HashSet<String>,
) {
    suspend fun trim() {
        val now = System.currentTimeMillis()
        // 2 hours is 7,200,000 ms. A file modified three hours ago is deleted, while one modified
        // an hour ago stays.
        val cutoff = now - 2 * 60 * 60 * 1000L
        // Thumbnail and full-size files are removed by age alone; keepFiles is not checked here.
        cache.getThumbnailDir().value.listFiles()?.forEach { file ->
            if (file.lastModified() < cutoff) {
                // runCatching swallows exceptions so that one failed delete does not abort the
                // sweep.
                runCatching { file.delete() }
            }
        }
        cache.getFullDir().value.listFiles()?.forEach { file ->
            if (file.lastModified() < cutoff) {
                runCatching { file.delete() }
            }
        }
        // Keep the eight newest try-on files; delete the rest unless pinned.
        (cache.getTryOnDir().value.listFiles()
            ?.sortedByDescending { it.lastModified() } ?: emptyList())
            .drop(8)
            .forEach { file ->
                if (file.absolutePath !in this.keepFiles) {
                    // Paths are compared as absolutePath strings, so keepFiles must hold absolute
                    // paths. The eight newest files are kept whether or not they are pinned.
                    runCatching { file.delete() }
                }
            }
        val tenMin = 10 * 60 * 1000L
        val tenMinutesAgo = now - tenMin
        // These four directories use the ten-minute window (600,000 ms), skip subdirectories and
        // honour keepFiles.
        listOf(
            cache.getScratchDir(),
            cache.getProfileDir().value,
            cache.getUriDir().value,
            cache.getEncodedDir().value,
        ).forEach { dir ->
            dir.listFiles()?.forEach { file ->
                if (file.isFile && file.lastModified() < tenMinutesAgo && file.absolutePath !in this.keepFiles) {
                    runCatching { file.delete() }
                }
            }
        }
    }
}
