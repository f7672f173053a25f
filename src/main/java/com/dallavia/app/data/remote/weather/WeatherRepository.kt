/*
 * Provides current weather and trip forecast summaries. getFreshOrCachedWeather returns the cached
 * row while it is under two hours old. Otherwise it picks coordinates from the saved profile or
 * the device, fetches a one-day forecast, labels the weather code with wmoCodeToLabel and upserts
 * the result as the single cached row. Any failure along that path returns the previous cache
 * instead. Destination summaries reuse searchCities for geocoding, and observeCachedWeather
 * exposes the cache as a stream.
 */
package com.dallavia.app.data.remote.weather

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import androidx.core.content.ContextCompat
import com.dallavia.app.data.local.db.UserProfileDao
import com.dallavia.app.data.local.db.WeatherCacheDao
import com.dallavia.app.data.local.db.WeatherCacheEntity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.roundToInt

class WeatherRepository(
    context: Context,
    private val weatherApi: OpenMeteoApiService,
    private val geocodingApi: OpenMeteoGeocodingService,
    private val weatherCacheDao: WeatherCacheDao,
    private val userProfileDao: UserProfileDao,
    private val fusedLocationClient: FusedLocationProviderClient
) {
    private val appContext = context.applicationContext

    /**
     * The lint check is suppressed because the only caller, resolveCoordinates, checks
     * hasLocationPermission first.
     */
    @SuppressLint("MissingPermission")
    private suspend fun fetchDeviceLocation(): Pair<Double, Double>? {
        // Any exception from either location call is swallowed, so the result is null instead of a
        // crash.
        return runCatching {
            val fresh = fusedLocationClient
                .getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    CancellationTokenSource().token
                )
                .await()
            if (fresh != null) fresh.latitude to fresh.longitude
            else {
                // No current fix available; fall back to the last known location.
                val last = fusedLocationClient.lastLocation.await()
                last?.let { it.latitude to it.longitude }
            }
        }.getOrNull()
    }

    /**
     * Either grant is enough, so a coarse-only grant still enables device location.
     */
    private fun hasLocationPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(
            appContext, android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(
            appContext, android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        return fine || coarse
    }

    @Suppress("DEPRECATION")
    private suspend fun resolveCityName(lat: Double, lon: Double): String? =
        withContext(Dispatchers.IO) {
            runCatching {
                // Without a geocoder backend the name is null, and the caller falls back to its
                // default label.
                if (!Geocoder.isPresent()) return@runCatching null
                Geocoder(appContext, Locale.getDefault())
                    .getFromLocation(lat, lon, 1)
                    ?.firstOrNull()
                    ?.let { address ->
                        address.locality
                            ?: address.subAdminArea
                            ?: address.adminArea
                    }
            }.getOrNull()
        }

    /**
     * Manual coordinates are tried first unless the profile prefers GPS, then the device location,
     * then manual coordinates again as a last resort. Only manual results carry a city name; for
     * device fixes the name is left null for reverse geocoding.
     */
    private suspend fun resolveCoordinates(): Triple<Double, Double, String?>? {
        val profile = userProfileDao.getProfile()

        if (profile != null && !profile.preferGpsForWeather) {
            val lat = profile.manualLat
            val lon = profile.manualLon
            if (lat != null && lon != null) {
                return Triple(lat, lon, profile.manualCityName)
            }
        }

        if (hasLocationPermission()) {
            val device = fetchDeviceLocation()
            if (device != null) {
                return Triple(device.first, device.second, null)
            }
        }

        // Device location unavailable: use manual coordinates if any were saved.
        val lat = profile?.manualLat
        val lon = profile?.manualLon
        // This is reached when GPS is preferred but permission is missing or no fix arrived. It is
        // also reached when there is no profile or the manual coordinates are incomplete, and then
        // it returns null.
        if (profile != null && lat != null && lon != null) {
            return Triple(lat, lon, profile.manualCityName)
        }

        return null
    }

    suspend fun fetchDestinationForecastSummary(city: String, days: Int): String? {
        // Only the best geocoding match is used, and a query with no match yields null.
        val match = searchCities(city).firstOrNull() ?: return null
        return runCatching {
            // The day count is clamped, so 20 becomes 14 and 0 becomes 1.
            val forecast = weatherApi.getForecast(match.latitude, match.longitude, forecastDays = days.coerceIn(1, 14))
            val daily = forecast.daily
            // Highs and lows are averaged over all returned days. For example, maxima of 24 and 27
            // average to 25.5, which rounds to 26. Missing data uses the fixed defaults.
            val avgHigh = daily?.temperature2mMax?.takeIf { it.isNotEmpty() }?.average()?.roundToInt() ?: 25
            val avgLow = daily?.temperature2mMin?.takeIf { it.isNotEmpty() }?.average()?.roundToInt() ?: 17
            // This is the single highest daily rain chance across the whole period, or 0 when no
            // values are returned.
            val maxProb = daily?.precipitationProbabilityMax?.maxOrNull() ?: 0
            // Only the first day's weather code sets the label.
            val code = daily?.weatherCode?.firstOrNull()
            val label = code?.let { wmoCodeToLabel(it) } ?: "Mild"
            "${match.displayName()}: $label, ${avgLow}°C–${avgHigh}°C, up to $maxProb% rain chance"
        }.getOrNull()
    }

    suspend fun getFreshOrCachedWeather(forceRefresh: Boolean = false): WeatherCacheEntity? {
        val cached = weatherCacheDao.getWeather()
        val now = System.currentTimeMillis()

        // Cached weather is reused for up to two hours unless a refresh is forced.
        if (!forceRefresh && cached != null && now - cached.fetchedAtMillis < 2 * 60 * 60 * 1000L) {
            return cached
        }

        // With no usable coordinates, the old cache (possibly stale or null) is returned
        // untouched.
        val (lat, lon, manualCity) = resolveCoordinates() ?: return cached

        return runCatching {
            val response = weatherApi.getForecast(lat, lon, forecastDays = 1)
            val current = response.current ?: return@runCatching cached

            val daily = response.daily
            val high = daily?.temperature2mMax?.firstOrNull() ?: current.temperature2m
            val low = daily?.temperature2mMin?.firstOrNull() ?: current.temperature2m
            val dailyPrecipProb = daily?.precipitationProbabilityMax?.firstOrNull()
                ?: current.precipitationProbability

            // A saved manual city name takes precedence over reverse geocoding.
            val resolvedCity = manualCity
                ?: resolveCityName(lat, lon)
                ?: "Local Area"

            // The id is always 1, so every refresh replaces the same single cache row.
            val next = WeatherCacheEntity(
                id = 1,
                cityName = resolvedCity,
                latitude = lat,
                longitude = lon,
                currentTempC = current.temperature2m,
                highTempC = high,
                lowTempC = low,
                humidityPercent = current.relativeHumidity2m,
                precipProbabilityPercent = maxOf(current.precipitationProbability, dailyPrecipProb),
                weatherCode = current.weatherCode,
                conditionLabel = wmoCodeToLabel(current.weatherCode),
                fetchedAtMillis = now
            )
            weatherCacheDao.upsert(next)
            next
        }.getOrElse { cached }
    }

    fun observeCachedWeather() = weatherCacheDao.observeWeather()

    suspend fun searchCities(city: String): List<GeocodingResultDto> {
        // Queries shorter than two characters after trimming, such as " a ", skip the network
        // call.
        if (city.trim().length < 2) return emptyList()
        return runCatching {
            geocodingApi.searchCity(city.trim()).results
        }.getOrElse { emptyList() }
    }

    companion object {
        /**
         * Codes not listed here, including unexpected values, get the label "Mild".
         */
        fun wmoCodeToLabel(code: Int): String = when (code) {
            0 -> "Clear Sky"
            1 -> "Mainly Clear"
            2 -> "Partly Cloudy"
            3 -> "Overcast"
            45, 48 -> "Foggy"
            51, 53, 55, 56, 57 -> "Drizzle"
            61, 63, 65, 66, 67 -> "Rain"
            71, 73, 75, 77 -> "Snow"
            80, 81, 82 -> "Rain Showers"
            85, 86 -> "Snow Showers"
            95, 96, 99 -> "Thunderstorm"
            else -> "Mild"
        }
    }
}
