/*
 * The work behind the settings screen's backup and palette actions. A backup is one zip: the
 * profile row and cooldown rules as JSON (profile.json, cooldown_rules.json) and every file of the
 * app's image folders under files/ (images/<folder>/<name>). Import writes the image files back and
 * replaces the profile row and rules, so a restored profile points at restored photos. The palette
 * extraction reads the profile's reference photos and keeps their most common colour buckets.
 */
package app.ui.outfit

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import java.io.File
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps no state: export and import each open their own stream from the given Uri and close it
 * before returning.
 */
object SettingsBackup {
    /**
     * The name of the file that defaultBackupUri points at.
     */
    const val BACKUP_FILE_NAME = "dallavia-backup.zip"
    /**
     * Import matches these entry names exactly, so export and import must use the same strings.
     */
    private const val PROFILE_ENTRY = "profile.json"
    private const val RULES_ENTRY = "cooldown_rules.json"
    private const val IMAGES_PREFIX = "images/"

    /** The image folders kept under filesDir (see ImageStorage's directory list). */
    private val imageFolders = listOf("wardrobe", "profile", "tryon_cache", "mirror_checks", "hairstyles")

    /** Where export writes and import reads when no document was picked. */
    fun defaultBackupUri(context: Context): Uri {
        // getExternalFilesDir(null) returns null when shared storage is not available, so the
        // internal filesDir is used then. mkdirs makes sure the folder exists before the file is
        // opened.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "backups").apply { mkdirs() }
        return Uri.fromFile(File(dir, BACKUP_FILE_NAME))
    }

    /** Writes the backup zip to [uri] and returns the number of image files it holds. */
    fun export(context: Context, uri: Uri, profile: UserProfileEntity, rules: List<CooldownRuleEntity>): Int {
        var images = 0
        // A file: Uri, such as the one from defaultBackupUri, is opened through File; any other,
        // such as a picked document, goes through the content resolver. That call may return null,
        // which error() turns into an IllegalStateException.
        val output = (if (uri.scheme == "file") File(uri.path!!).outputStream() else context.contentResolver.openOutputStream(uri))
            ?: error("Cannot write $uri")
        // use closes the zip even when a write fails, which writes the zip's central directory and
        // closes the underlying stream.
        ZipOutputStream(output.buffered()).use { zip ->
            zip.putNextEntry(ZipEntry(PROFILE_ENTRY))
            // toByteArray encodes as UTF-8, the same charset that decodeToString uses in import.
            zip.write(profileToJson(profile).toString().toByteArray())
            zip.closeEntry()
            zip.putNextEntry(ZipEntry(RULES_ENTRY))
            val array = JSONArray()
            // Each rule keeps only its category and its days, the two values import reads back.
            rules.forEach { array.put(JSONObject().put("category", it.category).put("cooldownDays", it.cooldownDays)) }
            zip.write(array.toString().toByteArray())
            zip.closeEntry()
            for (folder in imageFolders) {
                // listFiles returns null when the folder is missing or is not a directory, and
                // continue skips that folder. The isFile filter leaves out subfolders, so only the
                // files directly in each folder are saved.
                val files = File(context.filesDir, folder).listFiles() ?: continue
                for (file in files.filter { it.isFile }) {
                    // For example, file shirt.png in the wardrobe folder becomes the entry
                    // images/wardrobe/shirt.png.
                    zip.putNextEntry(ZipEntry("$IMAGES_PREFIX$folder/${file.name}"))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                    images++
                }
            }
        }
        return images
    }

    /** What a backup zip held: the profile and rules (null when missing) and the image count. */
    class Restored(val profile: UserProfileEntity?, val rules: List<CooldownRuleEntity>?, val images: Int)

    /** Reads the backup zip at [uri], writing its images back into files/ and returning the rest. */
    fun import(context: Context, uri: Uri): Restored {
        /**
         * Each value stays null unless its entry appears in the zip, so the caller can tell a
         * missing entry from an empty one.
         */
        var profile: UserProfileEntity? = null
        var rules: List<CooldownRuleEntity>? = null
        var images = 0
        /**
         * Opens the Uri the same way export does, with the same file-versus-content choice.
         */
        val input = (if (uri.scheme == "file") File(uri.path!!).inputStream() else context.contentResolver.openInputStream(uri))
            ?: error("Cannot read $uri")
        ZipInputStream(input.buffered()).use { zip ->
            while (true) {
                // nextEntry returns null once the last entry has been read, which ends the loop.
                val entry = zip.nextEntry ?: break
                when {
                    entry.isDirectory -> Unit
                    // readBytes on a ZipInputStream reads only up to the end of the current entry.
                    // If an entry name appears twice, the later one wins.
                    entry.name == PROFILE_ENTRY -> profile = profileFromJson(JSONObject(zip.readBytes().decodeToString()))
                    entry.name == RULES_ENTRY -> {
                        val array = JSONArray(zip.readBytes().decodeToString())
                        // getString and getInt throw when a key is missing. The exception leaves
                        // import, and any image files already written stay where they are.
                        rules = (0 until array.length()).map { i ->
                            val rule = array.getJSONObject(i)
                            CooldownRuleEntity(rule.getString("category"), rule.getInt("cooldownDays"))
                        }
                    }
                    entry.name.startsWith(IMAGES_PREFIX) -> {
                        // For example, images/wardrobe/a.jpg splits into wardrobe and a.jpg and is
                        // written. images/wardrobe/sub/a.jpg splits into three parts and is
                        // skipped, and so is images/other/a.jpg.
                        val parts = entry.name.removePrefix(IMAGES_PREFIX).split('/')
                        // Only a known folder and a plain file name are written, never a path outside them.
                        if (parts.size == 2 && parts[0] in imageFolders && parts[1].isNotBlank() && parts[1] != "..") {
                            val dir = File(context.filesDir, parts[0]).apply { mkdirs() }
                            // An existing file with the same name is overwritten. copyTo copies
                            // only the bytes of the current entry.
                            File(dir, parts[1]).outputStream().use { zip.copyTo(it) }
                            images++
                        }
                    }
                }
                // closeEntry skips any bytes of an entry that was not read, such as a directory or
                // an unknown name, so the next nextEntry starts at a clean boundary.
                zip.closeEntry()
            }
        }
        return Restored(profile, rules, images)
    }

    /**
     * Writes a list of strings as a JSON array under the given name.
     */
    private fun JSONObject.putList(name: String, values: List<String>): JSONObject = put(name, JSONArray(values))

    /**
     * A missing key, or a value that is not an array, gives an empty list.
     */
    private fun JSONObject.list(name: String): List<String> {
        val array = optJSONArray(name) ?: return emptyList()
        return (0 until array.length()).map { array.getString(it) }
    }

    /**
     * isNull is true both for a missing key and for an explicit JSON null, so both give null.
     */
    private fun JSONObject.doubleOrNull(name: String): Double? = if (isNull(name)) null else getDouble(name)

    /**
     * Nullable fields are written as JSONObject.NULL, so their keys are present even when the
     * value is empty. Putting a plain null with org.json removes the key instead.
     */
    fun profileToJson(p: UserProfileEntity): JSONObject = JSONObject()
        .put("id", p.id).put("displayName", p.displayName).putList("fullBodyImagePaths", p.fullBodyImagePaths)
        .put("skinUndertone", p.skinUndertone).put("skinDepthAndContrast", p.skinDepthAndContrast)
        .put("bodyShapeAndProportions", p.bodyShapeAndProportions).put("faceShape", p.faceShape)
        .put("seasonalPalette", p.seasonalPalette).put("ageGroup", p.ageGroup).put("fitPreference", p.fitPreference)
        .put("dailyEnvironment", p.dailyEnvironment).put("climateZone", p.climateZone)
        .putList("bestColors", p.bestColors).putList("colorsToAvoid", p.colorsToAvoid)
        .putList("flatteringSilhouettes", p.flatteringSilhouettes).put("aiStyleSummary", p.aiStyleSummary)
        .putList("targetAesthetics", p.targetAesthetics).put("budgetMin", p.budgetMin).put("budgetMax", p.budgetMax)
        .put("currencySymbol", p.currencySymbol).putList("preferredStores", p.preferredStores)
        .put("manualCityName", p.manualCityName ?: JSONObject.NULL).put("manualLat", p.manualLat ?: JSONObject.NULL)
        .put("manualLon", p.manualLon ?: JSONObject.NULL).put("preferGpsForWeather", p.preferGpsForWeather)
        .put("styleGender", p.styleGender).put("weekdayOccasion", p.weekdayOccasion)
        .put("morningNotificationEnabled", p.morningNotificationEnabled).put("notificationHour", p.notificationHour)
        .put("notificationMinute", p.notificationMinute).put("onboardingCompleted", p.onboardingCompleted)
        .put("profileAnalyzedAt", p.profileAnalyzedAt ?: JSONObject.NULL)

    /**
     * Each value falls back to a field of a default-built entity when its key is missing. Fields
     * read with optString and no fallback become an empty string instead. targetAesthetics and
     * preferredStores check has(), so a saved empty list stays empty and only a missing key takes
     * the default.
     */
    fun profileFromJson(j: JSONObject): UserProfileEntity {
        val d = UserProfileEntity()
        return UserProfileEntity(
            id = j.optInt("id", d.id), displayName = j.optString("displayName", d.displayName),
            fullBodyImagePaths = j.list("fullBodyImagePaths"), skinUndertone = j.optString("skinUndertone"),
            skinDepthAndContrast = j.optString("skinDepthAndContrast"),
            bodyShapeAndProportions = j.optString("bodyShapeAndProportions"), faceShape = j.optString("faceShape"),
            seasonalPalette = j.optString("seasonalPalette"), ageGroup = j.optString("ageGroup", d.ageGroup),
            fitPreference = j.optString("fitPreference", d.fitPreference),
            dailyEnvironment = j.optString("dailyEnvironment", d.dailyEnvironment),
            climateZone = j.optString("climateZone", d.climateZone), bestColors = j.list("bestColors"),
            colorsToAvoid = j.list("colorsToAvoid"), flatteringSilhouettes = j.list("flatteringSilhouettes"),
            aiStyleSummary = j.optString("aiStyleSummary"),
            targetAesthetics = if (j.has("targetAesthetics")) j.list("targetAesthetics") else d.targetAesthetics,
            budgetMin = j.optInt("budgetMin", d.budgetMin), budgetMax = j.optInt("budgetMax", d.budgetMax),
            currencySymbol = j.optString("currencySymbol", d.currencySymbol),
            preferredStores = if (j.has("preferredStores")) j.list("preferredStores") else d.preferredStores,
            manualCityName = if (j.isNull("manualCityName")) null else j.getString("manualCityName"),
            manualLat = j.doubleOrNull("manualLat"), manualLon = j.doubleOrNull("manualLon"),
            preferGpsForWeather = j.optBoolean("preferGpsForWeather", d.preferGpsForWeather),
            styleGender = j.optString("styleGender", d.styleGender),
            weekdayOccasion = j.optString("weekdayOccasion", d.weekdayOccasion),
            morningNotificationEnabled = j.optBoolean("morningNotificationEnabled", d.morningNotificationEnabled),
            notificationHour = j.optInt("notificationHour", d.notificationHour),
            notificationMinute = j.optInt("notificationMinute", d.notificationMinute),
            onboardingCompleted = j.optBoolean("onboardingCompleted", d.onboardingCompleted),
            profileAnalyzedAt = if (j.isNull("profileAnalyzedAt")) null else j.getLong("profileAnalyzedAt"),
        )
    }

    /**
     * The [count] most frequent colours of the photos, as "#RRGGBB". Pixels are sampled from a
     * downscaled decode and grouped in 32-level buckets per channel; each bucket reports its mean.
     */
    fun dominantColors(paths: List<String>, count: Int = 5): List<String> {
        // Maps a bucket key to four sums: red, green, blue and pixel count.
        val buckets = HashMap<Int, LongArray>()
        for (path in paths) {
            // inSampleSize 8 decodes at one eighth of the width and the height. A path that cannot
            // be decoded gives null and is skipped.
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = 8 }) ?: continue
            // Stepping by 2 in both directions reads about a quarter of the decoded pixels, so
            // roughly 1 in 256 pixels of the full photo.
            for (y in 0 until bitmap.height step 2) {
                for (x in 0 until bitmap.width step 2) {
                    val c = bitmap.getPixel(x, y)
                    // getPixel returns a packed ARGB int; the shifts take out the red, green and
                    // blue bytes, and alpha is ignored.
                    val r = (c shr 16) and 0xFF
                    val g = (c shr 8) and 0xFF
                    val b = c and 0xFF
                    // The key joins the top 3 bits of each channel, which allows at most 512
                    // buckets. For example, r=200, g=100, b=30 gives 6, 3 and 0, so the key is (6
                    // shl 6) or (3 shl 3) or 0 = 408.
                    val sums = buckets.getOrPut(((r shr 5) shl 6) or ((g shr 5) shl 3) or (b shr 5)) { LongArray(4) }
                    sums[0] += r.toLong(); sums[1] += g.toLong(); sums[2] += b.toLong(); sums[3]++
                }
            }
            // Frees the bitmap's pixel memory before the next photo is decoded.
            bitmap.recycle()
        }
        // Each bucket holds at least one pixel, so dividing by s[3] is never a division by zero;
        // the mean uses integer division. Buckets with equal counts keep the HashMap's order. When
        // there are fewer buckets than count, fewer colours come back, and an empty list comes
        // back when no photo could be decoded.
        return buckets.values.sortedByDescending { it[3] }.take(count).map { s ->
            String.format(Locale.US, "#%02X%02X%02X", s[0] / s[3], s[1] / s[3], s[2] / s[3])
        }
    }
}
