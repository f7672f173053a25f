/*
 * Kotlin form of ShoppingDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and ShoppingDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface ShoppingDao {
    suspend fun clearUnpurchased()
    suspend fun deleteById(id: String)
    fun observeAll(): Flow<List<ShoppingRecommendationEntity>>
    suspend fun setPurchased(id: String, purchased: Boolean)
    suspend fun upsertAll(items: List<ShoppingRecommendationEntity>)
}
