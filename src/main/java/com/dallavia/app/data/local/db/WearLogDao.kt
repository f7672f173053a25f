/*
 * Kotlin form of WearLogDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and WearLogDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface WearLogDao {
    suspend fun deleteById(id: String)
    suspend fun getForDay(dateEpochDay: Long): List<WearLogEntity>
    suspend fun getSince(dateEpochDay: Long): List<WearLogEntity>
    fun observeAll(): Flow<List<WearLogEntity>>
    fun observeForDay(dateEpochDay: Long): Flow<List<WearLogEntity>>
    suspend fun upsert(entity: WearLogEntity)
}
