/*
 * Kotlin form of MirrorCheckDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and MirrorCheckDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface MirrorCheckDao {
    suspend fun deleteById(id: String)
    fun observeAll(): Flow<List<MirrorCheckEntity>>
    suspend fun upsert(check: MirrorCheckEntity)
}
