/*
 * Kotlin form of PackingPlanDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and PackingPlanDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface PackingPlanDao {
    suspend fun deleteById(id: String)
    suspend fun getById(id: String): PackingPlanEntity?
    fun observeAll(): Flow<List<PackingPlanEntity>>
    suspend fun updateCheckedItems(id: String, ids: List<String>)
    suspend fun upsert(plan: PackingPlanEntity)
}
