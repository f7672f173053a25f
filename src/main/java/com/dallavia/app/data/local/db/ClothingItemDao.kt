/*
 * Kotlin form of ClothingItemDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and ClothingItemDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface ClothingItemDao {
    suspend fun deleteById(id: String)
    suspend fun deleteByIds(ids: List<String>)
    suspend fun getAll(): List<ClothingItemEntity>
    suspend fun getById(id: String): ClothingItemEntity?
    suspend fun markItemsWorn(ids: List<String>, timestamp: Long)
    suspend fun markItemsWornOnDate(ids: List<String>, timestamp: Long)
    fun observeAll(): Flow<List<ClothingItemEntity>>
    fun observeById(id: String): Flow<ClothingItemEntity?>
    suspend fun update(item: ClothingItemEntity)
    suspend fun updateAvailability(id: String, status: String)
    suspend fun updateAvailabilityForIds(ids: List<String>, status: String)
    suspend fun upsert(item: ClothingItemEntity)
    suspend fun upsertAll(items: List<ClothingItemEntity>)
    suspend fun washAllLaundry()
}
