/*
 * Empties the app's cache and code cache directories and clears the try-on directory, then makes
 * sure the thumbnail and full-size directories exist.
 */
package app.imagecache

/**
 * Deletes all cache files and recreates the thumbnail and full-size directories.
 */
class ClearCacheDirsTask(private val cache: ImageStorage) {
    /**
     * Returns the full-size directory's mkdirs result, which is false if that directory already
     * existed or could not be made. The thumbnail result is discarded.
     */
    fun clear(): Boolean {
        // listFiles gives null for a missing directory, and ?. then skips it. runCatching keeps
        // one failing entry from stopping the loop.
        this.cache.getContext().cacheDir.listFiles()?.forEach {
            runCatching { it.deleteRecursively() }
        }
        this.cache.getContext().codeCacheDir.listFiles()?.forEach {
            runCatching { it.deleteRecursively() }
        }
        this.cache.getTryOnDir().value.listFiles()?.forEach {
            runCatching { it.delete() }
        }
        this.cache.getThumbnailDir().value.mkdirs()
        return this.cache.getFullDir().value.mkdirs()
    }
}
