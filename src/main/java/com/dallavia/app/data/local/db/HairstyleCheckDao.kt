/*
 * Kotlin form of HairstyleCheckDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and HairstyleCheckDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface HairstyleCheckDao {
    suspend fun deleteById(id: String)
    suspend fun getById(id: String): HairstyleCheckEntity?
    fun observeAll(): Flow<List<HairstyleCheckEntity>>
    suspend fun updateSuggestionsJson(id: String, suggestionsJson: String)
    suspend fun upsert(entity: HairstyleCheckEntity)
}
