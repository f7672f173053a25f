/*
 * Renders one of twenty-four Compose content bodies, chosen by the integer kind fixed at
 * construction: wardrobe-import prompts and progress, catalog filter chips, style-profile
 * summaries, and onboarding or profile messages. Every body reads the same state holder and casts
 * state.value to the type that kind expects: a String, a WardrobeIntakeProgress, a
 * UserProfileEntity, an OnboardingUiState or a ProfileUiState. Container kinds 5, 14, 22 and 23
 * build further StyleScreenContent instances over the same state with a child kind and pass them
 * through E0.l_2.d as content, so one state object drives the whole nested tree. Click handlers
 * are built only when composer.J() returns the object held in empty, or when a keyed input
 * changed, and are then passed to composer.e0.
 */
package app.calendar

import app.catalog.CatalogOptions
import app.onboarding.OnboardingUiState
import app.tryon.ui.DeleteLambdas
import app.ui.CalendarIcons
import app.ui.components.ActionButton
import app.ui.components.AnimatedDots
import app.ui.components.BrutalCard
import app.ui.components.CaptionText
import app.ui.components.EmptyStateCard
import app.ui.components.FilterChip
import app.ui.components.HexColorSwatch
import app.ui.settings.ProfileUiState
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.domain.model.WardrobeIntakeProgress
import app.tryon.ui2.B0_2
import app.tryon.ui2.Y0_2
import app.tryon.ui2.d1_2
import app.tryon.ui2.e1_2
import w0.V_2

/**
 * Composable content bodies chosen by [kind]; each one reads [state]. The composer and the
 * changed flags arrive as the second and third arguments.
 */
class StyleScreenContent(
    @JvmField val state: V_2,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Implements the three-argument function type so an instance can be handed to E0.l_2.d as
     * content. The receiver argument is ignored. The second argument must be a w0.n_2 and the
     * third a Number, or the casts throw ClassCastException. The method either returns early when
     * the skip test passes or dispatches on kind, and returns Unit on every path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // modifier is only used as the base for each androidx c_2.b call below, paired with a
        // size, and for I0.a_2.c in kind 22.
        val modifier = I0.n_2.b
        // Compared by identity with what composer.J() returns; a new handler is created only on
        // that match, or on a key change in kinds 8 to 11.
        val empty = w0.k_2.a
        val composer = composerArg as w0.n_2
        // Worked skip test: changed = 16 gives 16 and 0x11 = 16, so skipping is possible; 17 gives
        // 16 and 0 gives 0, so the body always runs for those values.
        val changed = (changedArg as Number).toInt()
        // Nothing changed and the composer may skip: reuse the previous output.
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.P()
            return Unit
        }
        // Any kind outside 0 to 23, including negative values, reaches the else branch, which
        // needs state.value to be a ProfileUiState.
        when (kind) {
            // Log Day button. The StateResetAction with code 1 is built only when composer.J()
            // returns empty and is then handed to e0; otherwise the returned object is used as the
            // click. The U(273360492)…p(false) pair always brackets that lookup.
            0 -> {
                val icon = CalendarIcons.icon()
                val color = AppColors.primary
                composer.U(273360492)
                var onClick = composer.J()
                if (onClick === empty) {
                    onClick = StateResetAction(state, 1)
                    composer.e0(onClick)
                }
                composer.p(false)
                ActionButton("Log Day", onClick as () -> Unit, null, color, 0L, icon, false, true, 0.0f, composer, 12586038, 340)
            }
            1 -> {
                // A null string shows as empty text rather than the word null.
                val value = state.value as String?
                Y0_2.b(value ?: "", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)
            }
            2 -> {
                // Same lookup pattern as kind 0, but code 9 is used, and the action becomes the
                // button handler of the empty-wardrobe card.
                composer.U(-687714216)
                var onAdd = composer.J()
                if (onAdd === empty) {
                    onAdd = StateResetAction(state, 9)
                    composer.e0(onAdd)
                }
                composer.p(false)
                EmptyStateCard("Digitize Your Wardrobe", "Select up to 20 garment photos at once or snap live with Camera. Attire cuts out backgrounds locally and auto-tags every detail.", "+ Add Clothes", onAdd as () -> Unit, AppColors.secondary, null, composer, 3510)
            }
            3 -> {
                val digitizeProgress = state.value as WardrobeIntakeProgress
                // Fraction for the dots: 3 completed of 12 gives 0.25. A totalCount of 0 or below
                // gives null, which avoids dividing by zero, and null is what AnimatedDots
                // receives.
                val value = if (digitizeProgress.totalCount > 0) { digitizeProgress.completedCount.toFloat() / digitizeProgress.totalCount } else { null }
                val text = com.dallavia.app.util.progressLabel(digitizeProgress.completedCount, digitizeProgress.totalCount, "IMPORTING ", "/")
                AnimatedDots(text, digitizeProgress.currentLabel, value, AppColors.primary, null, composer, 0, 16)
            }
            4 -> {
                Y0_2.b("IMPORT NOTES", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).i, composer, 6, 0, 65534)
                // Prints one bullet line per error, in list order; an empty errors list leaves
                // only the heading.
                for (error in (state.value as WardrobeIntakeProgress).errors) {
                    Y0_2.b("• " + error, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)
                }
            }
            // Wraps kind 4 in a card, so this kind also needs state.value to be a
            // WardrobeIntakeProgress.
            5 -> BrutalCard(null, AppColors.secondary, 0.0f, 0.0f, 0.0f, null, null, E0.l_2.d(1006838035, StyleScreenContent(state, 4), composer), composer, 12582912, 125)
            6 -> {
                composer.U(132695556)
                var onClick = composer.J()
                if (onClick === empty) {
                    onClick = StateResetAction(state, 12)
                    composer.e0(onClick)
                }
                composer.p(false)
                // The StateResetAction with code 12 is the first argument of B0_2.c, alongside
                // DeleteLambdas.deleteAction.
                B0_2.c(onClick as () -> Unit, null, false, null, DeleteLambdas.deleteAction, composer, 196614, 30)
            }
            // Unlike kind 1, a null value is interpolated as the text null, giving "null (tap to
            // dismiss)".
            7 -> Y0_2.b("${state.value as String?} (tap to dismiss)", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)
            8 -> for (status in CatalogOptions.styles) {
                // Underscores become spaces for display only, so IN_LAUNDRY shows as IN LAUNDRY,
                // while the selection test and the action keep the raw code.
                val label = status.replace('_', ' ')
                val selected = (state.value as String?) == status
                // IN_LAUNDRY is the only style drawn in the warning color; every other style uses
                // primary.
                val chipColor = if (status == "IN_LAUNDRY") { AppColors.warning } else { AppColors.primary }
                composer.U(-141415464)
                // Kotlin's Boolean or does not short-circuit, so composer.g runs for both state
                // and status on every pass. If either call reports true, a fresh
                // SetStateValueAction with code 2 replaces the stored one.
                val keysChanged = composer.g(state) or composer.g(status)
                var onSelect = composer.J()
                if (keysChanged || onSelect === empty) {
                    onSelect = SetStateValueAction(status, state, 2)
                    composer.e0(onSelect)
                }
                composer.p(false)
                FilterChip(label, selected, onSelect as () -> Unit, chipColor, 0L, null, composer, 0, 112)
            }
            9 -> for (category in CatalogOptions.categories) {
                // Category names are shown unchanged, without the underscore replacement used in
                // the other option lists. Selection is exact string equality, so a null value
                // selects no chip.
                val selected = (state.value as String?) == category
                val chipColor = AppColors.secondary
                composer.U(-141390853)
                val keysChanged = composer.g(state) or composer.g(category)
                var onSelect = composer.J()
                if (keysChanged || onSelect === empty) {
                    // Each option list passes its own code to SetStateValueAction: 2 for styles, 3
                    // for categories, 4 for seasons and 5 for occasions.
                    onSelect = SetStateValueAction(category, state, 3)
                    composer.e0(onSelect)
                }
                composer.p(false)
                FilterChip(category, selected, onSelect as () -> Unit, chipColor, 0L, null, composer, 3072, 112)
            }
            10 -> for (season in CatalogOptions.seasons) {
                val label = season.replace('_', ' ')
                val selected = (state.value as String?) == season
                // Season chips use the tertiary color; each chip's handler is keyed on state and
                // season in the same way as the style chips.
                val chipColor = AppColors.tertiary
                composer.U(-141365570)
                val keysChanged = composer.g(state) or composer.g(season)
                var onSelect = composer.J()
                if (keysChanged || onSelect === empty) {
                    onSelect = SetStateValueAction(season, state, 4)
                    composer.e0(onSelect)
                }
                composer.p(false)
                FilterChip(label, selected, onSelect as () -> Unit, chipColor, 0L, null, composer, 3072, 112)
            }
            11 -> for (occasion in CatalogOptions.occasionCodes) {
                // Occasion codes get the same underscore-to-space display label as styles and
                // seasons.
                val label = occasion.replace('_', ' ')
                val selected = (state.value as String?) == occasion
                val chipColor = AppColors.secondary
                composer.U(-141340291)
                val keysChanged = composer.g(state) or composer.g(occasion)
                var onSelect = composer.J()
                if (keysChanged || onSelect === empty) {
                    onSelect = SetStateValueAction(occasion, state, 5)
                    composer.e0(onSelect)
                }
                composer.p(false)
                FilterChip(label, selected, onSelect as () -> Unit, chipColor, 0L, null, composer, 3072, 112)
            }
            // Kinds 12 and 20 emit identical swatches, one per bestColors entry in list order.
            12 -> for (color in (state.value as UserProfileEntity).bestColors) {
                HexColorSwatch(color, null, null, composer, 0, 6)
            }
            // Kinds 13 and 21 emit identical danger-colored captions, one per colorsToAvoid entry.
            13 -> for (color in (state.value as UserProfileEntity).colorsToAvoid) {
                CaptionText(color, AppColors.danger, 0L, null, composer, 48)
            }
            14 -> {
                // The best-colors heading and flow always render here, even when bestColors is
                // empty; only the skip section is conditional. Kind 22 checks both lists.
                Y0_2.b("BEST POWER COLORS", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).h, composer, 6, 0, 65534)
                // The same 8f value goes to the c_2.b call before the flow and to both c0.g_2
                // arguments of c0.c_2.b.
                val spacing = 8f
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, spacing), composer)
                c0.c_2.b(null, c0.g_2(spacing), c0.g_2(spacing), null, 0, 0, E0.l_2.d(1799977768, StyleScreenContent(state, 12), composer), composer, 1573296)
                // When colorsToAvoid is empty, the heading, both size calls and the kind 13 flow
                // are all left out.
                if ((state.value as UserProfileEntity).colorsToAvoid.isNotEmpty()) {
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 12f), composer)
                    Y0_2.b("COLORS TO SKIP", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).n, composer, 6, 0, 65534)
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 6f), composer)
                    c0.c_2.b(null, c0.g_2(spacing), c0.g_2(spacing), null, 0, 0, E0.l_2.d(-1808970173, StyleScreenContent(state, 13), composer), composer, 1573296)
                }
            }
            15 -> {
                Y0_2.b("FLATTERING CUTS", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).h, composer, 6, 0, 65534)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 6f), composer)
                // Prints one bullet per silhouette. With an empty list, only the heading and the
                // 6f call remain.
                for (line in (state.value as UserProfileEntity).flatteringSilhouettes) {
                    Y0_2.b("• " + line, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)
                }
            }
            // Kinds 16 and 17 read different fields of the same OnboardingUiState; a null field
            // renders as empty text.
            16 -> Y0_2.b((state.value as OnboardingUiState).error ?: "", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)
            17 -> Y0_2.b((state.value as OnboardingUiState).statusBanner ?: "", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)
            18 -> {
                Y0_2.b("SEASON & UNDERTONE", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).n, composer, 6, 0, 65534)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 4f), composer)
                // Headline fallback: if seasonalPalette is empty or only spaces, skinUndertone is
                // shown instead. For example, with a blank palette and undertone Warm, both the
                // headline and the start of the next line read Warm.
                Y0_2.b((state.value as UserProfileEntity).seasonalPalette.takeIf { it.isNotBlank() } ?: (state.value as UserProfileEntity).skinUndertone, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).h, composer, 0, 0, 65534)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 2f), composer)
                Y0_2.b((state.value as UserProfileEntity).skinUndertone + " • " + (state.value as UserProfileEntity).skinDepthAndContrast, null, AppColors.mutedText, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 384, 0, 65530)
            }
            19 -> {
                Y0_2.b("FACE & PROPORTIONS", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).n, composer, 6, 0, 65534)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 4f), composer)
                // A non-blank faceShape gets " Face" appended, so Oval becomes Oval Face; a blank
                // one falls back to bodyShapeAndProportions. The fitPreference in the line below
                // always gets " Fit" appended.
                Y0_2.b((state.value as UserProfileEntity).faceShape.takeIf { it.isNotBlank() }?.plus(" Face") ?: (state.value as UserProfileEntity).bodyShapeAndProportions, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).h, composer, 0, 0, 65534)
                c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 2f), composer)
                Y0_2.b((state.value as UserProfileEntity).bodyShapeAndProportions + " • " + (state.value as UserProfileEntity).fitPreference + " Fit", null, AppColors.mutedText, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 384, 0, 65530)
            }
            20 -> for (color in (state.value as UserProfileEntity).bestColors) {
                HexColorSwatch(color, null, null, composer, 0, 6)
            }
            21 -> for (color in (state.value as UserProfileEntity).colorsToAvoid) {
                CaptionText(color, AppColors.danger, 0L, null, composer, 48)
            }
            22 -> {
                composer.U(1486970419)
                // The caption column is emitted only when seasonalPalette or faceShape is
                // non-blank. Otherwise only the surrounding U(1486970419)…p(false) pair runs.
                if (!(state.value as UserProfileEntity).seasonalPalette.isBlank() || !(state.value as UserProfileEntity).faceShape.isBlank()) {
                    // Column with 8-unit vertical spacing, emitted inline as a layout node.
                    val measurePolicy = c0.g0_2.a(c0.g_2(8f), I0.c_2.a0, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val columnModifier = I0.a_2.c(modifier, composer)
                    val constructor = g1.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    w0.b_2.u(g1.j_2.f, measurePolicy, composer)
                    w0.b_2.u(g1.j_2.e, localMap, composer)
                    val setCompositeKeyHash = g1.j_2.g
                    // updateCompositeKeyHash runs only when composer.O is true or composer.J()
                    // returns something other than compositeKeyHash.
                    if (composer.O || composer.J() != compositeKeyHash) {
                        com.dallavia.app.util.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.u(g1.j_2.d, columnModifier, composer)
                    // Each optional caption has its own U…p(false) bracket, so every U call is
                    // matched whether or not its caption is drawn.
                    composer.U(2085516347)
                    if (!(state.value as UserProfileEntity).seasonalPalette.isBlank()) {
                        CaptionText((state.value as UserProfileEntity).seasonalPalette, AppColors.tertiary, 0L, null, composer, 48) }
                    composer.p(false)
                    composer.U(2085523034)
                    if (!(state.value as UserProfileEntity).faceShape.isBlank()) {
                        CaptionText((state.value as UserProfileEntity).faceShape + " Face", AppColors.secondary, 0L, null, composer, 48) }
                    composer.p(false)
                    // The fit caption is always drawn inside the column, even when fitPreference
                    // is blank, which yields just " Fit".
                    CaptionText((state.value as UserProfileEntity).fitPreference + " Fit", AppColors.primary, 0L, null, composer, 48)
                    composer.p(true)
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 10f), composer)
                }
                composer.p(false)
                composer.U(1486996818)
                // Unlike kind 14, the best-colors section is skipped entirely when bestColors is
                // empty.
                if ((state.value as UserProfileEntity).bestColors.isNotEmpty()) {
                    Y0_2.b("BEST POWER COLORS", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).h, composer, 6, 0, 65534)
                    val spacing = 8f
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, spacing), composer)
                    c0.c_2.b(null, c0.g_2(spacing), c0.g_2(spacing), null, 0, 0, E0.l_2.d(-1120286430, StyleScreenContent(state, 20), composer), composer, 1573296)
                }
                composer.p(false)
                composer.U(1487016339)
                if ((state.value as UserProfileEntity).colorsToAvoid.isNotEmpty()) {
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 10f), composer)
                    Y0_2.b("COLORS TO AVOID", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).n, composer, 6, 0, 65534)
                    // The avoid flow uses 6f, tighter than the 8f of the best-colors flow.
                    val spacing = 6f
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, spacing), composer)
                    c0.c_2.b(null, c0.g_2(spacing), c0.g_2(spacing), null, 0, 0, E0.l_2.d(-595480319, StyleScreenContent(state, 21), composer), composer, 1573296)
                }
                composer.p(false)
                // The silhouettes heading and bullets appear only when the list is non-empty.
                if ((state.value as UserProfileEntity).flatteringSilhouettes.isNotEmpty()) {
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, 10f), composer)
                    Y0_2.b("FLATTERING SILHOUETTES", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).n, composer, 6, 0, 65534)
                    for (flat in (state.value as UserProfileEntity).flatteringSilhouettes) {
                        Y0_2.b("• " + flat, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534) }
                }
            }
            // Kind 23 wraps kind 22 in a panel-colored card, so it needs state.value to be a
            // UserProfileEntity.
            23 -> BrutalCard(null, AppColors.panel, 0.0f, 0.0f, 0.0f, null, null, E0.l_2.d(-1536098823, StyleScreenContent(state, 22), composer), composer, 12582960, 125)
            else -> Y0_2.b((state.value as ProfileUiState).message ?: "", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(e1_2.a) as d1_2).k, composer, 0, 0, 65534)
        }
        // Every branch falls through to here, so invoke always yields Unit.
        return Unit
    }
}
