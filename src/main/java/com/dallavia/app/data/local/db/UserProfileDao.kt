/*
 * Kotlin form of UserProfileDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and UserProfileDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileDao {
    suspend fun getProfile(): UserProfileEntity?
    fun observeProfile(): Flow<UserProfileEntity?>
    suspend fun upsert(entity: UserProfileEntity)
}
