/*
 * Matches sRGB colors to a fixed palette of named colors, each tagged as neutral or not and
 * assigned a family, and scores lists of named, hex-coded colors against preference lists. Hex
 * strings are parsed by parseHex, converted to CIELAB through linearize and toLab, and then run
 * through matchColor's ordered rules before a weighted nearest-palette search. findPaletteColor
 * tries the name first and falls back to the hex. isNeutral and scoreCombination build on both.
 * The only shared state is the immutable palette, so calls need no particular order.
 */
package app.color

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object ColorMatcher {
    /**
     * Order matters: palette.first() (Black) is the fallback result, and palette[1] (Charcoal) is
     * returned for an unparsable hex. matchColor looks entries up by exact name with first, so
     * renaming one it uses makes that lookup throw.
     */
    val palette: List<NamedColor> = listOf(
        NamedColor("Black", "#171717", 23, 23, 23, true, "Neutral"),
        NamedColor("Charcoal", "#374151", 55, 65, 81, true, "Neutral"),
        NamedColor("Grey", "#7C828D", 124, 130, 141, true, "Neutral"),
        NamedColor("Light Grey", "#C2C7D0", 194, 199, 208, true, "Neutral"),
        NamedColor("White", "#F4F4F5", 244, 244, 245, true, "Neutral"),
        NamedColor("Off-White", "#EFECE4", 239, 236, 228, true, "Neutral"),
        NamedColor("Cream", "#EDE2CA", 237, 226, 202, true, "Neutral"),
        NamedColor("Beige", "#D2B996", 210, 185, 150, true, "Neutral"),
        NamedColor("Khaki", "#B59D72", 181, 157, 114, true, "Neutral"),
        NamedColor("Tan", "#BA8759", 186, 135, 89, false, "Brown"),
        NamedColor("Brown", "#6F4934", 111, 73, 52, false, "Brown"),
        NamedColor("Espresso", "#3E2723", 62, 39, 35, true, "Brown"),
        NamedColor("Navy", "#1D3256", 29, 50, 86, true, "Blue"),
        NamedColor("Denim Blue", "#3B6091", 59, 96, 145, true, "Blue"),
        NamedColor("Cobalt Blue", "#2563EB", 37, 99, 235, false, "Blue"),
        NamedColor("Sky Blue", "#7AB4EA", 122, 180, 234, false, "Blue"),
        NamedColor("Teal", "#0F766E", 15, 118, 110, false, "Green"),
        NamedColor("Olive", "#556B2F", 85, 107, 47, false, "Green"),
        NamedColor("Sage", "#8C9C79", 140, 156, 121, false, "Green"),
        NamedColor("Forest Green", "#1F4E2D", 31, 78, 45, false, "Green"),
        NamedColor("Green", "#2D7A43", 45, 122, 67, false, "Green"),
        NamedColor("Mint", "#89CAA4", 137, 202, 164, false, "Green"),
        NamedColor("Burgundy", "#6D1B2D", 109, 27, 45, false, "Red"),
        NamedColor("Maroon", "#7E2024", 126, 32, 36, false, "Red"),
        NamedColor("Red", "#C82829", 200, 40, 41, false, "Red"),
        NamedColor("Terracotta", "#B85335", 184, 83, 53, false, "Orange"),
        NamedColor("Rust", "#A34224", 163, 66, 36, false, "Orange"),
        NamedColor("Coral", "#EB6A77", 235, 106, 119, false, "Pink"),
        NamedColor("Mustard", "#C78C1C", 199, 140, 28, false, "Yellow"),
        NamedColor("Yellow", "#EAC034", 234, 192, 52, false, "Yellow"),
        NamedColor("Orange", "#DF6B27", 223, 107, 39, false, "Orange"),
        NamedColor("Pink", "#DC7CA4", 220, 124, 164, false, "Pink"),
        NamedColor("Lavender", "#B39EE3", 179, 158, 227, false, "Purple"),
        NamedColor("Purple", "#6B3FA0", 107, 63, 160, false, "Purple"),
    )

    /**
     * Returns null unless exactly six characters remain after trimming and dropping one leading
     * '#'. Parse failures are also caught and turned into null; for example "#7C828D" gives (124,
     * 130, 141).
     */
    fun parseHex(hex: String): Triple<Int, Int, Int>? {
        val c = hex.trim().removePrefix("#")
        if (c.length != 6) return null
        return try {
            Triple(
                c.substring(0, 2).toInt(16),
                c.substring(2, 4).toInt(16),
                c.substring(4, 6).toInt(16),
            )
        } catch (_: Throwable) { null }
    }

    /**
     * A keyword match in the name wins outright, so "Navy" and "Denim" count as neutral. Otherwise
     * the hex must parse, and then either a Lab chroma below 14 or the resolved palette entry's
     * neutral flag decides.
     */
    fun isNeutral(colorName: String, hex: String): Boolean {
        val name = colorName.lowercase()
        if (listOf("black", "white", "cream", "ivory", "ecru", "grey", "gray", "charcoal", "beige", "khaki", "navy", "denim").any(name::contains)) return true
        val rgb = parseHex(hex) ?: return false
        val lab = toLab(rgb.first, rgb.second, rgb.third)
        return sqrt(lab.a * lab.a + lab.b * lab.b) < 14.0 || findPaletteColor(colorName, hex).neutral
    }

    /**
     * Plain Euclidean distance in Lab space, used to report how far an input lies from a
     * rule-chosen palette entry.
     */
    fun labDistance(c1: LabColor, c2: LabColor): Double {
        val dl = c1.l - c2.l
        val da = c1.a - c2.a
        val db = c1.b - c2.b
        return sqrt(dl * dl + da * da + db * db)
    }

    /**
     * Resolution order is exact name, then the first palette name contained in the given name,
     * then the hex. Because palette order decides, "Light Grey Tee" resolves to Grey and
     * "Off-White" to White, since those entries come earlier.
     */
    fun findPaletteColor(name: String, hex: String): NamedColor {
        val clean = name.trim().lowercase()
        palette.firstOrNull { it.name.lowercase() == clean }?.let { return it }
        palette.firstOrNull { clean.contains(it.name.lowercase()) }?.let { return it }
        val rgb = parseHex(hex) ?: return palette[1]
        val match = matchColor(rgb.first, rgb.second, rgb.third)
        return palette.firstOrNull { it.name == match.name } ?: palette.first()
    }

    /**
     * Sorts a copy, returns 0.0 when empty and averages the middle pair for even sizes: [1, 3, 5,
     * 9] gives (3 + 5) / 2 = 4.
     */
    fun median(values: ArrayList<Double>): Double {
        val s = values.sorted()
        return if (s.isEmpty()) 0.0 else if (s.size % 2 == 0) (s[s.size / 2 - 1] + s[s.size / 2]) / 2.0 else s[s.size / 2]
    }

    /**
     * Rules run in a fixed order and the first that fires wins: dark reds, blues, near-black, pale
     * whites, greys, then a weighted nearest search. HSV hue and saturation are computed alongside
     * Lab because several rules test both.
     */
    fun matchColor(r: Int, g: Int, b: Int): ColorMatch {
        val lab = toLab(r, g, b)
        val chroma = sqrt(lab.a * lab.a + lab.b * lab.b)
        val nr = r / 255.0
        val ng = g / 255.0
        val nb = b / 255.0
        val maxC = max(nr, max(ng, nb))
        val minC = min(nr, min(ng, nb))
        val delta = maxC - minC
        // HSV saturation. The guard avoids dividing by zero for pure black.
        val sat = if (maxC <= 0.001) 0.0 else delta / maxC
        val hue = when {
            delta < 0.00001 -> 0.0
            // The remainder keeps the sign of its operand, so a red-dominant color with blue above
            // green gives a negative hue, e.g. -30, which is wrapped below to 330.
            maxC == nr -> 60.0 * (((ng - nb) / delta) % 6.0)
            maxC == ng -> 60.0 * (((nb - nr) / delta) + 2.0)
            else -> 60.0 * (((nr - ng) / delta) + 4.0)
        }.let { if (it < 0.0) it + 360.0 else it }

        // Dark, saturated colors near hue 0 become Maroon, or Burgundy when the hue leans toward
        // magenta (at least 342) and Lab b stays under 4.5. This runs before the near-black check
        // so these reds are not swallowed as Black.
        if ((hue <= 14.0 || hue >= 325.0) && sat >= 0.38 && maxC < 0.45 && lab.a >= 9.0) {
            val name = if (hue >= 342.0 && lab.b < 4.5) "Burgundy" else "Maroon"
            val c = palette.first { it.name == name }
            return ColorMatch(c.name, toHex(r, g, b), c.neutral, c.family, labDistance(lab, c.lab()))
        }

        // Blue hues with a negative Lab b are split mostly by lightness: below 33 Navy, below 60
        // Denim unless both saturation and chroma are high, and from 60 up Sky Blue when less
        // saturated, with Cobalt as the remainder.
        if (hue in 192.0..255.0 && sat >= 0.16 && lab.b <= -5.0 && lab.l >= 16.0) {
            val targetName =
                if (lab.l < 33.0) "Navy"
                else if (lab.l < 60.0 && (sat < 0.72 || chroma < 42.0)) "Denim Blue"
                else if (lab.l >= 60.0 && sat < 0.62) "Sky Blue"
                else "Cobalt Blue"
            val c = palette.first { it.name == targetName }
            return ColorMatch(c.name, toHex(r, g, b), c.neutral, c.family, labDistance(lab, c.lab()))
        }

        // maxC < 0.175 means every channel is 44 or less, so any such color is Black whatever its
        // hue, apart from the red and blue cases already handled.
        val veryDark = maxC < 0.175 || (lab.l < 26.5 && sat < 0.19 && chroma < 6.0) || (lab.l < 21.5 && sat < 0.28)
        if (veryDark) {
            val black = palette.first { it.name == "Black" }
            return ColorMatch(black.name, toHex(r, g, b), true, "Neutral", labDistance(lab, black.lab()))
        }

        // Very light, low-chroma colors become White, or Off-White when Lab b is at least 3.2,
        // which means slightly yellow.
        val brightPaleNeutral = lab.l >= 72.8 && sat <= 0.085 && chroma < 8.8 && (lab.b >= -2.2 || lab.l >= 86.0)
        if (brightPaleNeutral) {
            val name = if (lab.b >= 3.2) "Off-White" else "White"
            val c = palette.first { it.name == name }
            return ColorMatch(c.name, toHex(r, g, b), true, "Neutral", labDistance(lab, c.lab()))
        }

        // Remaining low-saturation, low-chroma colors are graded into three greys by Lab
        // lightness.
        if (sat <= 0.14 && chroma < 10.5) {
            val name = when {
                lab.l < 38.0 -> "Charcoal"
                lab.l < 62.0 -> "Grey"
                else -> "Light Grey"
            }
            val c = palette.first { it.name == name }
            return ColorMatch(c.name, toHex(r, g, b), true, "Neutral", labDistance(lab, c.lab()))
        }

        // Weighted search: lightness differences count 0.65 and a/b differences 1.30, so hue and
        // chroma errors weigh twice as much as lightness. The strict < keeps the earlier entry on
        // ties.
        var bestColor = palette.first()
        var bestScore = Double.MAX_VALUE
        for (c in palette) {
            val dl = lab.l - c.lab().l
            val da = lab.a - c.lab().a
            val db = lab.b - c.lab().b
            val neutralPenalty = if (chroma >= 12.0 && c.neutral && c.family == "Neutral") 8.0 else 0.0 // keeps clearly chromatic colors away from neutral entries
            val score = sqrt((dl * 0.65) * (dl * 0.65) + (da * 1.30) * (da * 1.30) + (db * 1.30) * (db * 1.30)) + neutralPenalty
            if (score < bestScore) {
                bestScore = score
                bestColor = c
            }
        }
        // Unlike the rule branches, the reported distance here is the weighted score including any
        // penalty, not labDistance.
        return ColorMatch(bestColor.name, toHex(r, g, b), bestColor.neutral, bestColor.family, bestScore)
    }

    /**
     * Channels are clamped to 0 to 255, and the result is always an uppercase "#RRGGBB".
     */
    fun toHex(r: Int, g: Int, b: Int): String = "#%02X%02X%02X".format(
        r.coerceIn(0, 255),
        g.coerceIn(0, 255),
        b.coerceIn(0, 255),
    )

    // sRGB to CIELAB with a D65 white point
    fun toLab(r: Int, g: Int, b: Int): LabColor {
        // Channels must be linear light before the XYZ matrix applies.
        val rf = linearize(r)
        val gf = linearize(g)
        val bf = linearize(b)
        // Each XYZ component is divided by the white point's value so that white maps to 1.
        val x = (0.4124564 * rf + 0.3575761 * gf + 0.1804375 * bf) / 0.95047
        val y = (0.2126729 * rf + 0.7151522 * gf + 0.0721750 * bf) / 1.00000
        val z = (0.0193339 * rf + 0.1191920 * gf + 0.9503041 * bf) / 1.08883
        // A cube root above 0.008856, with a linear segment below it, avoids the infinite slope of
        // the cube root near zero.
        fun f(v: Double) = if (v > 0.008856) v.pow(1.0 / 3.0) else 7.787 * v + 16.0 / 116.0
        val fx = f(x)
        val fy = f(y)
        val fz = f(z)
        return LabColor(116.0 * fy - 16.0, 500.0 * (fx - fy), 200.0 * (fy - fz))
    }

    private fun linearize(channel: Int): Double {
        var v = channel.coerceIn(0, 255) / 255.0
        // Inverse sRGB gamma: 128 gives 0.502, then ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216.
        return if (v <= 0.04045) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4)
    }

    /**
     * Each item adds 18 if its name matches a best color and subtracts 16 if it matches an avoided
     * one. A bonus or penalty based on how many distinct non-neutral families appear is then
     * added. An empty list scores 0.
     */
    fun scoreCombination(items: List<Pair<String, String>>, bestColors: List<String>, avoidColors: List<String>): Int {
        if (items.isEmpty()) return 0
        var score = 0
        var neutrals = 0
        val families = linkedSetOf<String>()
        val best = bestColors.map { it.lowercase() }
        val avoid = avoidColors.map { it.lowercase() }

        for (item in items) {
            val name = item.first
            val hex = item.second
            val clean = name.lowercase()
            if (isNeutral(name, hex)) neutrals++ else families.add(findPaletteColor(name, hex).family)
            // Matching goes both ways as substrings, so "blue" matches "Sky Blue" and "Sky Blue"
            // matches "blue".
            if (best.any { clean.contains(it) || it.contains(clean) }) score += 18
            if (avoid.any { clean.contains(it) || it.contains(clean) }) score -= 16
        }

        // For example, Navy, Red and White give one family (Red) plus two neutrals, for +26. A
        // single family with no neutrals, or two families with none, adds nothing.
        if (families.size == 1 && neutrals >= 1) score += 26
        else if (families.isEmpty()) {
            // Items whose hex fails to parse are skipped. With fewer than two values the range is
            // 0, so the outfit earns only +12.
            val lightnessValues = items.mapNotNull { parseHex(it.second)?.let { rgb -> toLab(rgb.first, rgb.second, rgb.third).l } }
            val range = if (lightnessValues.size >= 2) lightnessValues.max() - lightnessValues.min() else 0.0
            score += if (range >= 24.0) 24 else 12
        } else if (families.size == 2 && neutrals >= 1) score += if (families.contains("Red") && families.contains("Green") || families.contains("Orange") && families.contains("Purple")) -14 else 14
        else if (families.size >= 3) score -= 22

        return score
    }
}
