/*
 * Returns the OutfitDatabaseCache stored in the CacheHolder while it wraps this database;
 * otherwise builds one, stores it and returns it.
 */
package app.ui.outfit

import android.database.sqlite.SQLiteDatabase
import app.camera.CacheHolder
import app.dallavia.shared.OutfitDatabaseCache

object DatabaseRefCache {
    fun getOrCreateCache(refHolder: CacheHolder, database: SQLiteDatabase): OutfitDatabaseCache {
        val existing = refHolder.cache
        if (existing != null && existing.database == database) {
            return existing
        }
        val created = OutfitDatabaseCache(database)
        refHolder.cache = created
        return created
    }
}
