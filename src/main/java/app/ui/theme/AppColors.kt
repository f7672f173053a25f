/*
 * The app's one colour palette (neo-brutalist: cream page, white cards, near-black ink for text and
 * borders, bright flat accents). Screens read it under several names (theme.AppColors,
 * app.theme.BrutalColors, theme.Palette, AccentColor ...); they all point here.
 * Kotlin callers read Color values. Java callers read static long fields (Color.value, the form a
 * compiled @Composable takes a Color in); those are the @JvmField members at the end.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    // Base colours
    val background = Color(0xFFFFF4E0)
    val surface = Color(0xFFFFFFFF)
    val ink = Color(0xFF111111)
    val mutedText = Color(0xFF5C5C5C)
    val primary = Color(0xFFFFD23F)
    val accent = Color(0xFFFF7A45)
    val secondary = Color(0xFFFF8FAB)
    val tertiary = Color(0xFF6FD3E8)
    val quaternary = Color(0xFFB9F18C)
    val danger = Color(0xFFFF4D4F)
    val warning = Color(0xFFFFB347)
    val cleanColor = Color(0xFF56D6A0)
    val laundryColor = Color(0xFFA7C7FF)
    val Gold = Color(0xFFE8B931)
    val Sage = Color(0xFF9CCB9A)
    val TerracottaLight = Color(0xFFF2A07B)
    val InkSoft = Color(0xFF333333)
    val BorderMedium = Color(0xFF555555)
    val textTertiary = Color(0xFF8A8A8A)
    val track = Color(0xFFE2E2E2)
    val mutedTrack = Color(0xFFCFCFCF)
    val backdrop = Color(0xCC000000)

    // Names the screens use for the same colours (a capitalised twin of a base name gets its own
    // JVM getter name, since both would otherwise compile to the same getter)
    @get:JvmName("getBackgroundAlias") val Background = background
    @get:JvmName("getCardBackgroundAlias") val CardBackground = surface
    val cardBackground = surface
    val cardColor = surface
    val panel = surface
    val rowBackground = surface
    val dayDefault = surface
    val closeButton = surface
    val dangerContent = surface
    val topLeftEdge = surface
    @get:JvmName("getInkAlias") val Ink = ink
    val Contrast = ink
    @get:JvmName("getBorderAlias") val Border = ink
    val border = ink
    val borderColor = ink
    @get:JvmName("getOutlineAlias") val Outline = ink
    val outline = ink
    val thumb = ink
    @get:JvmName("getMutedTextAlias") val MutedText = mutedText
    val mutedTextColor = mutedText
    val muted = mutedText
    val subtleText = mutedText
    val TextSecondary = mutedText
    val weekday = mutedText
    @get:JvmName("getPrimaryAlias") val Primary = primary
    val AccentPrimary = primary
    val primaryAccent = primary
    val Highlight = primary
    val BadgeBackground = primary
    val cardPrimary = primary
    val selectedDay = primary
    @get:JvmName("getAccentAlias") val Accent = accent
    val accentColor = accent
    val chipAccent = accent
    @get:JvmName("getSecondaryAlias") val Secondary = secondary
    val AccentSecondary = secondary
    val secondaryAccent = secondary
    val chipAesthetic = secondary
    val rotateAction = secondary
    @get:JvmName("getTertiaryAlias") val Tertiary = tertiary
    val AccentAlt = tertiary
    val AccentTeal = tertiary
    val chipAge = tertiary
    val reDetectAction = tertiary
    val markedDay = tertiary
    val statusBackground = tertiary
    val statusCardColor = quaternary
    val originalImageAction = quaternary
    val AccentDanger = danger
    val error = danger
    val deleteColor = danger
    val noticeAccent = warning
    val bannerBackground = warning
    val laundryAccent = laundryColor
    val Overlay = backdrop

    // Static long fields for Java callers (a Color's packed value)
    @JvmField val iconTint: Long = ink.value.toLong()
    @JvmField val iconColor: Long = ink.value.toLong()
    @JvmField val tint: Long = ink.value.toLong()
    @JvmField val DEFAULT_PALETTE: Long = ink.value.toLong()
    @JvmField val errorColor: Long = danger.value.toLong()
    @JvmField val logColor: Long = quaternary.value.toLong()
    @JvmField val cancelColor: Long = track.value.toLong()
    @JvmField val actionColor: Long = primary.value.toLong()
}
