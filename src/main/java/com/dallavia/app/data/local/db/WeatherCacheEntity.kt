package com.dallavia.app.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row weather cache; the row always has id 1. */
@Entity(tableName = "weather_cache")
data class WeatherCacheEntity(
    @PrimaryKey val id: Int = 1,
    val cityName: String,
    val latitude: Double,
    val longitude: Double,
    val currentTempC: Double,
    val highTempC: Double,
    val lowTempC: Double,
    val humidityPercent: Int,
    val precipProbabilityPercent: Int,
    val weatherCode: Int,
    val conditionLabel: String,
    val fetchedAtMillis: Long,
)
