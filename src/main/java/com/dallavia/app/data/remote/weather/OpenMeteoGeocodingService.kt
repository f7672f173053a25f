/*
 * Retrofit service for the Open-Meteo geocoding API (GET /v1/search) and its reply: the places
 * whose name matches the query, best match first. A query with no match has no "results" key.
 */
package com.dallavia.app.data.remote.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Query

interface OpenMeteoGeocodingService {
    @GET("v1/search")
    suspend fun searchCity(
        @Query("name") name: String,
        @Query("count") count: Int = 8,
        @Query("language") language: String = "en",
        @Query("format") format: String = "json",
    ): GeocodingResponseDto
}

@Serializable
data class GeocodingResponseDto(
    val results: List<GeocodingResultDto> = emptyList(),
)

@Serializable
data class GeocodingResultDto(
    val id: Long = 0,
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val country: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    val admin1: String? = null,
    val timezone: String? = null,
) {
    /** "Pune, Maharashtra, India"; parts that are missing or repeat the name are left out. */
    fun displayName(): String =
        listOfNotNull(name, admin1?.takeIf { it != name }, country).filter { it.isNotBlank() }.joinToString(", ")
}
