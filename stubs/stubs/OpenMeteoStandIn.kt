/*
 * Stand-in for the Open-Meteo forecast API (api.open-meteo.com) and geocoding API
 * (geocoding-api.open-meteo.com), because tests and local runs have no network; the app's base-URL
 * settings (system properties dallavia.openmeteo.baseUrl and dallavia.geocoding.baseUrl, read by
 * DependencyProvider) point at this loopback server instead.
 *
 * start(port = 0) serves both APIs on 127.0.0.1 and returns the base URL ("http://127.0.0.1:N/").
 * Answers are computed from the request, never canned:
 * - GET /v1/forecast?latitude&longitude&forecast_days: temperatures follow latitude and season,
 *   the weather code, rain chance and humidity follow a hash of the coordinates and the day, and
 *   the daily series has forecast_days entries (1..16, like the real API);
 * - GET /v1/search?name&count: places of a small gazetteer whose name starts with the query
 *   (case-insensitive), at most count; no match gives a reply without "results", like the real API.
 * failRequests = true makes every request answer 500; requestCount counts the requests served.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class OpenMeteoStandIn {
    @Volatile var failRequests: Boolean = false
    val requestCount = AtomicInteger(0)
    private var server: HttpServer? = null

    private data class Place(val name: String, val lat: Double, val lon: Double, val admin1: String, val country: String, val code: String)

    private val gazetteer = listOf(
        Place("Pune", 18.5196, 73.8553, "Maharashtra", "India", "IN"),
        Place("Mumbai", 19.0728, 72.8826, "Maharashtra", "India", "IN"),
        Place("Delhi", 28.6519, 77.2315, "Delhi", "India", "IN"),
        Place("Bengaluru", 12.9719, 77.5937, "Karnataka", "India", "IN"),
        Place("Manali", 32.2432, 77.1892, "Himachal Pradesh", "India", "IN"),
        Place("Goa Velha", 15.4439, 73.8883, "Goa", "India", "IN"),
        Place("Paris", 48.8534, 2.3488, "Île-de-France", "France", "FR"),
        Place("Paris", 33.6609, -95.5555, "Texas", "United States", "US"),
        Place("London", 51.5085, -0.1257, "England", "United Kingdom", "GB"),
        Place("Oslo", 59.9127, 10.7461, "Oslo", "Norway", "NO"),
        Place("Tokyo", 35.6895, 139.6917, "Tokyo", "Japan", "JP"),
        Place("Sydney", -33.8679, 151.2073, "New South Wales", "Australia", "AU"),
    )

    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (t: Throwable) {
                reply(ex, 500, """{"error":true,"reason":"${t.javaClass.simpleName}"}""")
            }
        }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        requestCount.incrementAndGet()
        if (failRequests) return reply(ex, 500, """{"error":true,"reason":"stand-in set to fail"}""")
        val q = query(ex.requestURI.rawQuery)
        when (ex.requestURI.path) {
            "/v1/forecast" -> {
                val lat = q["latitude"]?.toDoubleOrNull()
                val lon = q["longitude"]?.toDoubleOrNull()
                if (lat == null || lon == null || abs(lat) > 90 || abs(lon) > 180) {
                    return reply(ex, 400, """{"error":true,"reason":"Invalid latitude or longitude"}""")
                }
                val days = q["forecast_days"]?.toIntOrNull() ?: 7
                if (days !in 1..16) return reply(ex, 400, """{"error":true,"reason":"Invalid forecast_days"}""")
                reply(ex, 200, forecast(lat, lon, days))
            }
            "/v1/search" -> {
                val name = q["name"].orEmpty().trim()
                val count = (q["count"]?.toIntOrNull() ?: 10).coerceIn(1, 100)
                val matches = if (name.length < 2) emptyList() else
                    gazetteer.filter { it.name.startsWith(name, ignoreCase = true) }.take(count)
                reply(ex, 200, geocoding(matches))
            }
            else -> reply(ex, 404, """{"error":true,"reason":"Not found"}""")
        }
    }

    private fun forecast(lat: Double, lon: Double, days: Int): String {
        val start = LocalDate.now()
        val dayValues = (0 until days).map { i ->
            val date = start.plusDays(i.toLong())
            // Warmer near the equator; summer peaks around day 200 in the north and day 15 in the south.
            val season = cos((date.dayOfYear - if (lat >= 0) 200 else 15) / 365.0 * 2 * Math.PI)
            val mean = 30.0 - 0.45 * abs(lat) + 8.0 * season * (abs(lat) / 60.0) + 1.5 * sin(lon + i)
            val code = CODES[hash(lat, lon, date.toEpochDay()) % CODES.size]
            val rain = rainChance(code, hash(lon, lat, date.toEpochDay()))
            DayValue(date, round1(mean + 4.5), round1(mean - 4.5), code, rain)
        }
        val today = dayValues.first()
        val humidity = (45 + today.rain / 2 + hash(lat, lon, 7) % 10).coerceAtMost(100)
        // The current block always reports noon of today, while the real API gives the actual time
        // of the current interval.
        val current = """{"time":"${start}T12:00","temperature_2m":${round1((today.max + today.min) / 2)},"relative_humidity_2m":$humidity,"precipitation_probability":${today.rain},"weather_code":${today.code}}"""
        val daily = buildString {
            append("{\"time\":[").append(dayValues.joinToString(",") { "\"${it.date}\"" }).append("],")
            append("\"weather_code\":[").append(dayValues.joinToString(",") { it.code.toString() }).append("],")
            append("\"temperature_2m_max\":[").append(dayValues.joinToString(",") { it.max.toString() }).append("],")
            append("\"temperature_2m_min\":[").append(dayValues.joinToString(",") { it.min.toString() }).append("],")
            append("\"precipitation_probability_max\":[").append(dayValues.joinToString(",") { it.rain.toString() }).append("]}")
        }
        // Every reply carries the same current and daily fields and the timezone "GMT", whatever
        // the request asks for; the real API returns only the variables named in its current and
        // daily parameters and honours its timezone parameter.
        return """{"latitude":$lat,"longitude":$lon,"timezone":"GMT","current":$current,"daily":$daily}"""
    }

    private fun geocoding(places: List<Place>): String {
        if (places.isEmpty()) return """{"generationtime_ms":0.1}"""
        // Each id is 1000 plus the place's index in the gazetteer, where the real API gives
        // GeoNames ids, and each result has only these fields, without others the real API sends,
        // such as elevation and population.
        val items = places.mapIndexed { i, p ->
            """{"id":${1000 + gazetteer.indexOf(p)},"name":"${p.name}","latitude":${p.lat},"longitude":${p.lon},"country_code":"${p.code}","timezone":"GMT","country":"${p.country}","admin1":"${p.admin1}"}"""
        }
        return """{"results":[${items.joinToString(",")}],"generationtime_ms":0.1}"""
    }

    private data class DayValue(val date: LocalDate, val max: Double, val min: Double, val code: Int, val rain: Int)

    private fun rainChance(code: Int, h: Int): Int = when (code) {
        0, 1 -> h % 10
        2, 3, 45 -> 10 + h % 25
        51, 53 -> 40 + h % 25
        else -> 60 + h % 35
    }

    private fun hash(a: Double, b: Double, c: Long): Int =
        abs(((a * 1000).roundToInt() * 31 + (b * 1000).roundToInt()) * 17 + c.toInt() * 7919) % 10007

    private fun round1(v: Double) = (v * 10).roundToInt() / 10.0

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun reply(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private companion object {
        val CODES = intArrayOf(0, 1, 2, 3, 45, 51, 53, 61, 63, 80, 95)
    }
}
