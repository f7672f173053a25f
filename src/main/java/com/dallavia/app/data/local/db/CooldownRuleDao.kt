/*
 * Kotlin form of CooldownRuleDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and CooldownRuleDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface CooldownRuleDao {
    suspend fun getAll(): List<CooldownRuleEntity>
    fun observeAll(): Flow<List<CooldownRuleEntity>>
    suspend fun upsert(rule: CooldownRuleEntity)
    suspend fun upsertAll(rules: List<CooldownRuleEntity>)
}
