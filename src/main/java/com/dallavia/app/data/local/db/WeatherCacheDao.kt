/*
 * Kotlin form of WeatherCacheDao.java (the decompiled interface, kept out of the build): Kotlin
 * callers and WeatherCacheDao_Impl need suspend members, which a Java interface can't declare.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface WeatherCacheDao {
    suspend fun getWeather(): WeatherCacheEntity?
    fun observeWeather(): Flow<WeatherCacheEntity?>
    suspend fun upsert(weather: WeatherCacheEntity)
}
