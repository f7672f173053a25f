/*
 * Stand-in for Google's Gemini generateContent endpoint (generativelanguage.googleapis.com),
 * because the real service needs a network connection and a paid key; tests and local runs point
 * the app's Gemini base URL at this loopback server instead.
 *
 * It serves POST /v1beta/models/{model}:generateContent on 127.0.0.1 at a free port (start()
 * returns the base URL). Answers are computed from the request itself, never canned:
 * - with a responseSchema (or responseJsonSchema) it returns one candidate whose text is JSON
 *   fitting that schema, filled from the prompt text (item ids, occasion, destination, budget and
 *   colour names found in it, counts it asks for) and from the inline images (average colour,
 *   colour name and hex, brightness, contrast);
 * - with IMAGE among responseModalities it returns an inlineData PNG that places the request's
 *   images side by side (the try-on "photo");
 * - a model not in [servedModels] gets [missingModelStatus] (400, 404 or 503) with a Gemini error
 *   body, an image request gets 429 RESOURCE_EXHAUSTED when [imageQuotaExhausted] is set, and a
 *   missing key gets 400 like the real API.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Collections
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class GeminiStandIn(
    private val servedModels: Set<String> = setOf("gemini-3.5-flash-lite", "gemini-3.1-flash-lite", "gemini-3.1-flash-image"),
    private val missingModelStatus: Int = 404,
    private val imageQuotaExhausted: Boolean = false,
) {
    /** Models asked for, in arrival order. */
    val requestedModels: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private var server: HttpServer? = null

    fun start(): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (t: Throwable) {
                runCatching { reply(ex, 500, error(500, "Stand-in failure: $t", "INTERNAL")) }
            } finally {
                ex.close()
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
        val path = ex.requestURI.path
        // Only POST to the v1beta generateContent path is served. The real API also answers the v1
        // path and other methods such as streamGenerateContent and countTokens, which get 404
        // here.
        val match = Regex("^/v1beta/models/([^/:]+):generateContent$").find(path)
        if (ex.requestMethod != "POST" || match == null) {
            return reply(ex, 404, error(404, "Not found: ${ex.requestMethod} $path", "NOT_FOUND"))
        }
        val model = match.groupValues[1]
        requestedModels.add(model)
        val key = ex.requestHeaders.getFirst("x-goog-api-key") ?: queryParam(ex, "key")
        if (key.isNullOrBlank()) {
            return reply(ex, 400, error(400, "API key not valid. Please pass a valid API key.", "INVALID_ARGUMENT"))
        }
        if (model !in servedModels) {
            val status = when (missingModelStatus) { 400 -> "INVALID_ARGUMENT"; 503 -> "UNAVAILABLE"; else -> "NOT_FOUND" }
            return reply(ex, missingModelStatus, error(missingModelStatus, "models/$model is not found or not available.", status))
        }
        val request = try {
            json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject
        } catch (t: Throwable) {
            return reply(ex, 400, error(400, "Invalid JSON payload: ${t.message}", "INVALID_ARGUMENT"))
        }
        // Every text part of every turn is joined into one prompt, whatever its role.
        // systemInstruction is never read, whereas the real API treats the system instruction and
        // the model's own earlier turns differently from user text.
        val parts = request["contents"]?.jsonArray.orEmpty()
            .flatMap { it.jsonObject["parts"]?.jsonArray.orEmpty() }
            .map { it.jsonObject }
        val prompt = parts.mapNotNull { it["text"]?.jsonPrimitive?.contentOrNull }.joinToString("\n")
        // Only inline image data is looked at. fileData parts, which the real API accepts as file
        // references, are dropped. Inline data that does not decode as a picture still counts as
        // an image here, coloured from its raw bytes.
        val images = parts.mapNotNull { p ->
            val inline = (p["inlineData"] ?: p["inline_data"])?.jsonObject ?: return@mapNotNull null
            inline["data"]?.jsonPrimitive?.contentOrNull?.let { ImageFacts.of(Base64.getMimeDecoder().decode(it)) }
        }
        val config = request["generationConfig"]?.jsonObject
        val modalities = config?.get("responseModalities")?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
        // responseMimeType, temperature and the other generation settings the real API applies are
        // not read here. The presence of a schema alone decides that the reply is JSON.
        val schema = (config?.get("responseSchema") ?: config?.get("responseJsonSchema")) as? JsonObject

        val replyParts = when {
            "IMAGE" in modalities -> {
                if (imageQuotaExhausted) {
                    return reply(ex, 429, error(429, "Quota exceeded for image generation on the free tier.", "RESOURCE_EXHAUSTED"))
                }
                // The real image models can also draw from a text prompt alone. Here, a request
                // with IMAGE output and no inline image gets 400 instead.
                if (images.isEmpty()) return reply(ex, 400, error(400, "An input image is required.", "INVALID_ARGUMENT"))
                listOf(
                    buildJsonObject { put("text", "Try-on of ${images.size - 1} garment(s) on the reference photo.") },
                    buildJsonObject {
                        put("inlineData", buildJsonObject {
                            put("mimeType", "image/png")
                            put("data", Base64.getEncoder().encodeToString(sideBySide(images)))
                        })
                    },
                )
            }
            // Of a schema, the filler reads only type, description, properties, items and enum.
            // Keys the real API honours, such as required, nullable, minItems, maxItems and
            // propertyOrdering, are ignored. So every declared property is always filled, and
            // object arrays take their length from the prompt or description (clamped to 1 to 10)
            // rather than from the schema's limits.
            schema != null -> listOf(buildJsonObject { put("text", Filler(prompt, images).value("root", schema, 0, mutableMapOf()).toString()) })
            else -> listOf(buildJsonObject { put("text", "Received: " + prompt.lineSequence().firstOrNull { it.isNotBlank() }.orEmpty().trim()) })
        }
        // The real response also carries usageMetadata with token counts. This body leaves it out,
        // so code that reads token usage finds nothing there.
        val body = buildJsonObject {
            put("candidates", buildJsonArray {
                add(buildJsonObject {
                    put("content", buildJsonObject {
                        put("role", "model")
                        put("parts", JsonArray(replyParts))
                    })
                    put("finishReason", "STOP")
                })
            })
            put("modelVersion", model)
        }
        reply(ex, 200, body)
    }

    private fun queryParam(ex: HttpExchange, name: String): String? =
        ex.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)

    private fun error(code: Int, message: String, status: String) = buildJsonObject {
        put("error", buildJsonObject { put("code", code); put("message", message); put("status", status) })
    }

    private fun reply(ex: HttpExchange, code: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** The images next to each other at a common height; undecodable ones become colour blocks. */
    private fun sideBySide(images: List<ImageFacts>): ByteArray {
        val h = 256
        val tiles = images.map { f ->
            val src = f.image
            val w = if (src != null) max(1, src.width * h / max(1, src.height)) else h / 2
            Triple(src, w, f.rgb)
        }
        val out = BufferedImage(tiles.sumOf { it.second }, h, BufferedImage.TYPE_INT_RGB)
        val g = out.createGraphics()
        var x = 0
        for ((src, w, rgb) in tiles) {
            if (src != null) g.drawImage(src, x, 0, w, h, null)
            else { g.color = java.awt.Color(rgb[0], rgb[1], rgb[2]); g.fillRect(x, 0, w, h) }
            x += w
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(out, "png", it) }.toByteArray()
    }

    /** What the stand-in "sees" in one inline image. */
    class ImageFacts(val image: BufferedImage?, val rgb: IntArray, val lowerRgb: IntArray, val contrast: Double) {
        val colorName: String get() = nearestColor(rgb)
        val lowerColorName: String get() = nearestColor(lowerRgb)
        val hex: String get() = "#%02X%02X%02X".format(rgb[0], rgb[1], rgb[2])
        val brightness: Double get() = (0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2]) / 255.0

        companion object {
            fun of(bytes: ByteArray): ImageFacts {
                val img = try { ImageIO.read(ByteArrayInputStream(bytes)) } catch (_: Throwable) { null }
                if (img == null) {
                    // Not a picture the JDK can decode: the bytes themselves give the colour.
                    val sums = LongArray(3)
                    bytes.forEachIndexed { i, b -> sums[i % 3] += (b.toInt() and 0xFF).toLong() }
                    val n = max(1, bytes.size / 3)
                    val rgb = IntArray(3) { (sums[it] / n).toInt().coerceIn(0, 255) }
                    return ImageFacts(null, rgb, rgb, 0.0)
                }
                val all = average(img, 0, img.height)
                val lower = average(img, img.height / 2, img.height)
                return ImageFacts(img, all.first, lower.first, all.second)
            }

            private fun average(img: BufferedImage, y0: Int, y1: Int): Pair<IntArray, Double> {
                val step = max(1, max(img.width, img.height) / 64)
                val sums = DoubleArray(3)
                var lumSum = 0.0
                var lumSq = 0.0
                var n = 0
                for (y in y0 until max(y0 + 1, y1) step step) for (x in 0 until img.width step step) {
                    val p = img.getRGB(x, y.coerceAtMost(img.height - 1))
                    val r = p shr 16 and 0xFF; val g = p shr 8 and 0xFF; val b = p and 0xFF
                    sums[0] += r.toDouble(); sums[1] += g.toDouble(); sums[2] += b.toDouble()
                    val lum = 0.299 * r + 0.587 * g + 0.114 * b
                    lumSum += lum; lumSq += lum * lum; n++
                }
                val mean = lumSum / n
                return IntArray(3) { (sums[it] / n).roundToInt() } to sqrt(max(0.0, lumSq / n - mean * mean)) / 128.0
            }
        }
    }

    /** Fills a Gemini (OpenAPI-style) schema with values drawn from the prompt and the images. */
    private class Filler(private val prompt: String, private val images: List<ImageFacts>) {
        // User data starts at the first XXX_JSON: label (or after "below:"); the instructions above
        // it are not data.
        private val data = Regex("[A-Z_]+_JSON[^\n]*:|below:\n").find(prompt)?.let { prompt.substring(it.range.first) }.orEmpty()
        private val ids = Regex("\"id\"\\s*:\\s*\"?([^\",}\\s]+)").findAll(data).map { it.groupValues[1] }.distinct().toList()
        private val dataColors = COLORS.keys.filter { Regex("\\b${Regex.escape(it)}\\b", RegexOption.IGNORE_CASE).containsMatchIn(data) }
        private val occasions = Regex("Planned Occasions: (.*)").find(prompt)?.groupValues?.get(1)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: listOfNotNull(Regex("(?i)(?:occasion|Daily Life / Routine)[^\"\n]{0,12}\\(?\"([^\"]+)\"").find(prompt)?.groupValues?.get(1))
        private val occasion = occasions.firstOrNull() ?: "everyday"
        private val destination = Regex("trip to (.+?)\\.\\s").find(prompt)?.groupValues?.get(1)
        private val budget = Regex("(?:budget \\(|User Budget: )([^)\n]+)").find(prompt)?.groupValues?.get(1)?.trim()
        private val image = images.firstOrNull()
        private val mainColor = image?.colorName ?: dataColors.firstOrNull() ?: COLORS.keys.elementAt(prompt.length % COLORS.size)

        fun value(name: String, schema: JsonObject, index: Int, siblings: MutableMap<String, JsonElement>): JsonElement {
            val type = schema["type"]?.jsonPrimitive?.content?.uppercase()
            val description = schema["description"]?.jsonPrimitive?.contentOrNull.orEmpty()
            return when (type) {
                "OBJECT" -> {
                    // Fields that are made from their siblings (a name from its colour and type) go last;
                    // the object keeps the schema's order.
                    val props = schema["properties"]?.jsonObject.orEmpty()
                    val own = mutableMapOf<String, JsonElement>()
                    props.keys.sortedBy { DEPENDENT.indexOf(it) }.forEach { k -> own[k] = value(k, props.getValue(k).jsonObject, index, own) }
                    JsonObject(props.keys.associateWith { own.getValue(it) })
                }
                "ARRAY" -> {
                    val items = schema["items"]?.jsonObject ?: JsonObject(emptyMap())
                    if (items["type"]?.jsonPrimitive?.content?.uppercase() == "STRING") stringList(name, description, index, siblings)
                    else JsonArray(List(objectCount(name, description)) { i -> value(name, items, i, mutableMapOf()) })
                }
                "INTEGER", "NUMBER" -> JsonPrimitive(integer(name, description, index, siblings))
                "BOOLEAN" -> JsonPrimitive(prompt.length % 2 == 0)
                else -> JsonPrimitive(string(name, schema, description, index, siblings))
            }
        }

        private fun objectCount(name: String, description: String): Int {
            val pattern = when (name) {
                "outfits" -> "Generate (\\d+) distinct"
                "suggestions" -> "Suggest (\\d+) distinct"
                "recommendations" -> "Recommend (\\d+) to"
                "daySchedule" -> "days 1 through (\\d+)"
                "buySuggestions" -> "(\\d+)\\s*[–-]\\s*\\d+ practical"
                else -> "(\\d+)"
            }
            val n = Regex(pattern).find(if (pattern == "(\\d+)") description else prompt)?.groupValues?.get(1)?.toIntOrNull() ?: 1
            return n.coerceIn(1, 10)
        }

        private fun integer(name: String, description: String, index: Int, siblings: Map<String, JsonElement>): Int = when {
            name == "dayNumber" -> index + 1
            name == "unlocksNewOutfitsCount" -> max(1, ids.size - index)
            name == "colorHarmonyScore" -> if (mainColor in dataColors || image == null) 8 else (3 + (image.contrast * 10).roundToInt()).coerceIn(1, 10)
            name.endsWith("Score") || "1 to 10" in description -> (1 + ((image?.brightness ?: (prompt.length % 10) / 10.0) * 9).roundToInt()).coerceIn(1, 10)
            else -> max(1, ids.size)
        }

        private fun stringList(name: String, description: String, index: Int, siblings: Map<String, JsonElement>): JsonArray {
            val values: List<String> = when {
                name == "packingItemIds" -> ids.take(8)
                // A trip day wears a subset of the packing list.
                name == "itemIds" && destination != null -> rotate(ids.take(8), index).take(3)
                name.endsWith("Ids") -> rotate(ids, index).take(if (name == "pairsWithItemIds") 2 else 3)
                name == "secondaryColors" -> listOfNotNull(image?.lowerColorName?.takeIf { it != mainColor })
                name == "colorsToAvoid" -> COLORS.keys.sortedByDescending { distance(COLORS.getValue(it), COLORS.getValue(mainColor)) }.take(3)
                name.contains("Colors") -> {
                    // The photos' own colours and those named in the data, then the closest palette shades.
                    val count = Regex("(\\d+)").find(description)?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 8) ?: 2
                    val near = COLORS.keys.sortedBy { distance(COLORS.getValue(it), image?.rgb ?: COLORS.getValue(mainColor)) }
                    (images.map { it.colorName } + dataColors + near).distinct().take(count)
                }
                name == "styleTags" -> listOf(mainColor.lowercase(), if ((image?.contrast ?: 0.0) > 0.25) "bold" else "minimal", occasion.lowercase())
                else -> {
                    val count = Regex("(\\d+)").find(description)?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 8) ?: 2
                    List(count) { "${humanize(name)} ${it + 1}: $mainColor for $occasion" }
                }
            }
            return JsonArray(values.map { JsonPrimitive(it) })
        }

        private fun string(name: String, schema: JsonObject, description: String, index: Int, siblings: Map<String, JsonElement>): String {
            val enum = schema["enum"]?.jsonArray?.map { it.jsonPrimitive.content }
            if (!enum.isNullOrEmpty()) return pick(enum, index)
            val sibling = { key: String -> (siblings[key] as? JsonPrimitive)?.contentOrNull }
            return when (name) {
                "primaryColor" -> mainColor
                "colorHex" -> image?.hex ?: "#%02X%02X%02X".format(*COLORS.getValue(mainColor).toTypedArray())
                "subCategory" -> SUBCATEGORY[sibling("category")] ?: humanize(name)
                "pattern" -> if ((image?.contrast ?: 0.0) > 0.25) "Striped" else "Solid"
                "name" -> if (sibling("category") != null) "$mainColor ${sibling("subCategory")}" else "${occasionWord()} ${listOf("Textured Crop", "Side Part", "Crew Cut", "Quiff")[index % 4]}"
                "skinUndertone" -> image?.let { if (it.rgb[0] - it.rgb[2] > 40) "Warm" else if (it.rgb[2] > it.rgb[0]) "Cool" else "Neutral" } ?: pick(options(description), index)
                "title", "outfitTitle" -> "$mainColor ${sibling("occasion") ?: occasionWord()} Look ${index + 1}"
                "itemTitle" -> "${rotate(dataColors.ifEmpty { listOf(mainColor) }, index).first()} ${SUBCATEGORY[sibling("category")] ?: "Piece"}"
                "occasion" -> rotate(occasions.ifEmpty { listOf(occasion) }, index).first()
                "estimatedPriceRange" -> "Within ${budget ?: "budget"}"
                "searchQuery" -> listOfNotNull(sibling("itemTitle"), sibling("category")?.lowercase()).joinToString(" ").lowercase()
                else -> {
                    val options = options(description)
                    if (options.size >= 3) pick(options, index)
                    else "${humanize(name)}: $mainColor for ${destination?.let { "$occasion in $it" } ?: occasion}" +
                        (if (ids.isNotEmpty()) " with ${rotate(ids, index).first()}" else "")
                }
            }
        }

        private fun occasionWord() = occasion.split(Regex("\\W+")).firstOrNull { it.isNotEmpty() }?.replaceFirstChar { it.uppercase() } ?: "Daily"

        /** "Slim, Regular, Relaxed, Oversized, or Cropped" -> the five words; other text -> none. */
        private fun options(description: String): List<String> {
            if (!description.contains(" or ")) return emptyList()
            val parts = description.split(Regex(",\\s*(?:or\\s+)?|\\s+or\\s+")).map { it.trim() }
            return if (parts.all { it.isNotEmpty() && it[0].isUpperCase() && it.split(' ').size <= 2 }) parts else emptyList()
        }

        /** An option named in the user data wins; otherwise the images (or the prompt) choose. */
        private fun pick(options: List<String>, index: Int): String {
            val named = options.filter { Regex("\\b${Regex.escape(it)}\\b").containsMatchIn(data) }
            if (named.isNotEmpty()) return named[index % named.size]
            val seed = image?.rgb?.sum() ?: prompt.length
            return options[(seed + index) % options.size]
        }

        private fun <T> rotate(list: List<T>, by: Int): List<T> =
            if (list.isEmpty()) list else List(list.size) { list[(it + by) % list.size] }

        private fun humanize(name: String) =
            name.replace(Regex("([a-z])([A-Z])"), "$1 $2").replaceFirstChar { it.uppercase() }
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        // Built after the fields they are made from, in this order; other fields come first (-1).
        private val DEPENDENT = listOf("subCategory", "itemTitle", "name", "searchQuery")

        private val COLORS: Map<String, IntArray> = linkedMapOf(
            "Black" to intArrayOf(20, 20, 20), "White" to intArrayOf(245, 245, 245), "Grey" to intArrayOf(128, 128, 128),
            "Navy" to intArrayOf(20, 30, 90), "Blue" to intArrayOf(40, 90, 200), "Sky Blue" to intArrayOf(135, 190, 235),
            "Teal" to intArrayOf(0, 128, 128), "Green" to intArrayOf(40, 150, 60), "Olive" to intArrayOf(110, 110, 40),
            "Red" to intArrayOf(200, 30, 30), "Maroon" to intArrayOf(120, 20, 40), "Pink" to intArrayOf(240, 150, 180),
            "Orange" to intArrayOf(240, 130, 30), "Yellow" to intArrayOf(240, 220, 50), "Beige" to intArrayOf(220, 200, 160),
            "Brown" to intArrayOf(120, 75, 40), "Purple" to intArrayOf(110, 50, 150),
        )

        private val SUBCATEGORY = mapOf(
            "TOP" to "Shirt", "BOTTOM" to "Trousers", "OUTERWEAR" to "Jacket", "FOOTWEAR" to "Sneakers",
            "ACCESSORY" to "Watch", "ETHNIC" to "Kurta", "FULL_BODY" to "Jumpsuit", "GEAR" to "Backpack",
        )

        private fun distance(a: IntArray, b: IntArray) = (0..2).sumOf { abs(a[it] - b[it]) }

        fun nearestColor(rgb: IntArray): String = COLORS.minByOrNull { distance(it.value, rgb) }!!.key
    }
}
