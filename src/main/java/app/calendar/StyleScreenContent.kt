/*
 * Renders one of twenty-four Compose content bodies, chosen by the integer kind fixed at
 * construction: wardrobe-import prompts and progress, catalog filter chips, style-profile
 * summaries, and onboarding or profile messages. Every body reads the same state holder and casts
 * state.value to the type that kind expects: a String, a WardrobeIntakeProgress, a
 * UserProfileEntity, an OnboardingUiState or a ProfileUiState. Container kinds 5, 14, 22 and 23
 * build further StyleScreenContent instances over the same state with a child kind and pass them
 * through composableLambda as content, so one state object drives the whole nested tree. Click handlers
 * are built only when composer.rememberedValue() returns the object held in empty, or when a keyed input
 * changed, and are then passed to composer.e0.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalLayoutApi::class)

package app.calendar

import app.catalog.CatalogOptions
import app.onboarding.OnboardingUiState
import app.tryon.ui.DeleteLambdas
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.ActionButton
import components.AnimatedDots
import components.BrutalCard
import components.TagLabel as CaptionText
import components.InfoBanner as EmptyStateCard
import components.FilterChip
import components.HexColorSwatch
import app.ui.settings.ProfileUiState
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.domain.model.WardrobeIntakeProgress
import androidx.compose.runtime.MutableState as V_2

/**
 * Composable content bodies chosen by [kind]; each one reads [state]. The composer and the
 * changed flags arrive as the second and third arguments.
 */
class StyleScreenContent(
    @JvmField val state: V_2<Any?>,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Implements the three-argument function type so an instance can be handed to composableLambda as
     * content. The receiver argument is ignored. The second argument must be a Composer and the
     * third a Number, or the casts throw ClassCastException. The method either returns early when
     * the skip test passes or dispatches on kind, and returns Unit on every path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // modifier is only used as the base for each androidx c_2.b call below, paired with a
        // size, and for I0.a_2.c in kind 22.
        val modifier = Modifier
        // Compared by identity with what composer.rememberedValue() returns; a new handler is created only on
        // that match, or on a key change in kinds 8 to 11.
        val empty = Composer.Empty
        val composer = composerArg as Composer
        // Worked skip test: changed = 16 gives 16 and 0x11 = 16, so skipping is possible; 17 gives
        // 16 and 0 gives 0, so the body always runs for those values.
        val changed = (changedArg as Number).toInt()
        // Nothing changed and the composer may skip: reuse the previous output.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // Any kind outside 0 to 23, including negative values, reaches the else branch, which
        // needs state.value to be a ProfileUiState.
        when (kind) {
            // Log Day button. The StateResetAction with code 1 is built only when composer.rememberedValue()
            // returns empty and is then handed to updateRememberedValue; otherwise the returned object
            // is used as the click. The startReplaceGroup(273360492)…endReplaceGroup() pair always
            // brackets that lookup.
            0 -> {
                val icon = Icons.Filled.CalendarToday
                val color = AppColors.primary
                composer.startReplaceGroup(273360492)
                var onClick = composer.rememberedValue()
                if (onClick === empty) {
                    onClick = StateResetAction(state, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                composer.call { ActionButton("Log Day", onClick as () -> Unit, color = color, icon = icon, fullWidth = true) }
            }
            1 -> {
                // A null string shows as empty text rather than the word null.
                val value = state.value as String?
                composer.call { Text(value ?: "", style = MaterialTheme.typography.bodyMedium) }
            }
            2 -> {
                // Same lookup pattern as kind 0, but code 9 is used, and the action becomes the
                // button handler of the empty-wardrobe card.
                composer.startReplaceGroup(-687714216)
                var onAdd = composer.rememberedValue()
                if (onAdd === empty) {
                    onAdd = StateResetAction(state, 9)
                    composer.updateRememberedValue(onAdd)
                }
                composer.endReplaceGroup()
                composer.call { EmptyStateCard(title = "Digitize Your Wardrobe", subtitle = "Select up to 20 garment photos at once or snap live with Camera. Attire cuts out backgrounds locally and auto-tags every detail.", actionLabel = "+ Add Clothes", onAction = onAdd as () -> Unit, accent = AppColors.secondary, modifier = Modifier) }
            }
            3 -> {
                val digitizeProgress = state.value as WardrobeIntakeProgress
                // Fraction for the dots: 3 completed of 12 gives 0.25. A totalCount of 0 or below
                // gives null, which avoids dividing by zero, and null is what AnimatedDots
                // receives.
                val value = if (digitizeProgress.totalCount > 0) { digitizeProgress.completedCount.toFloat() / digitizeProgress.totalCount } else { null }
                val text = "IMPORTING " + digitizeProgress.completedCount + "/" + digitizeProgress.totalCount
                composer.call { AnimatedDots(text = text, subtitle = digitizeProgress.currentLabel, progress = value, color = AppColors.primary) }
            }
            4 -> {
                composer.call { Text("IMPORT NOTES", style = MaterialTheme.typography.titleSmall) }
                // Prints one bullet line per error, in list order; an empty errors list leaves
                // only the heading.
                for (error in (state.value as WardrobeIntakeProgress).errors) {
                    composer.call { Text("• " + error, style = MaterialTheme.typography.bodyMedium) }
                }
            }
            // Wraps kind 4 in a card, so this kind also needs state.value to be a
            // WardrobeIntakeProgress.
            5 -> composer.call { BrutalCard(color = AppColors.secondary, content = composableLambda(composer, 1006838035, true, StyleScreenContent(state, 4)).asComposable<@Composable ColumnScope.() -> Unit>()) }
            6 -> {
                composer.startReplaceGroup(132695556)
                var onClick = composer.rememberedValue()
                if (onClick === empty) {
                    onClick = StateResetAction(state, 12)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // The StateResetAction with code 12 is the icon button's click, alongside
                // DeleteLambdas.deleteAction.
                composer.call { IconButton(onClick as () -> Unit, content = DeleteLambdas.deleteAction as @Composable () -> Unit) }
            }
            // Unlike kind 1, a null value is interpolated as the text null, giving "null (tap to
            // dismiss)".
            7 -> composer.call { Text("${state.value as String?} (tap to dismiss)", style = MaterialTheme.typography.bodyMedium) }
            8 -> for (status in CatalogOptions.styles) {
                // Underscores become spaces for display only, so IN_LAUNDRY shows as IN LAUNDRY,
                // while the selection test and the action keep the raw code.
                val label = status.replace('_', ' ')
                val selected = (state.value as String?) == status
                // IN_LAUNDRY is the only style drawn in the warning color; every other style uses
                // primary.
                val chipColor = if (status == "IN_LAUNDRY") { AppColors.warning } else { AppColors.primary }
                composer.startReplaceGroup(-141415464)
                // Kotlin's Boolean or does not short-circuit, so composer.g runs for both state
                // and status on every pass. If either call reports true, a fresh
                // SetStateValueAction with code 2 replaces the stored one.
                val keysChanged = composer.changed(state) or composer.changed(status)
                var onSelect = composer.rememberedValue()
                if (keysChanged || onSelect === empty) {
                    onSelect = SetStateValueAction(status, state, 2)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                composer.call { FilterChip(label = label, selected = selected, onClick = onSelect as () -> Unit, selectedColor = chipColor) }
            }
            9 -> for (category in CatalogOptions.categories) {
                // Category names are shown unchanged, without the underscore replacement used in
                // the other option lists. Selection is exact string equality, so a null value
                // selects no chip.
                val selected = (state.value as String?) == category
                val chipColor = AppColors.secondary
                composer.startReplaceGroup(-141390853)
                val keysChanged = composer.changed(state) or composer.changed(category)
                var onSelect = composer.rememberedValue()
                if (keysChanged || onSelect === empty) {
                    // Each option list passes its own code to SetStateValueAction: 2 for styles, 3
                    // for categories, 4 for seasons and 5 for occasions.
                    onSelect = SetStateValueAction(category, state, 3)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                composer.call { FilterChip(label = category, selected = selected, onClick = onSelect as () -> Unit, selectedColor = chipColor) }
            }
            10 -> for (season in CatalogOptions.seasons) {
                val label = season.replace('_', ' ')
                val selected = (state.value as String?) == season
                // Season chips use the tertiary color; each chip's handler is keyed on state and
                // season in the same way as the style chips.
                val chipColor = AppColors.tertiary
                composer.startReplaceGroup(-141365570)
                val keysChanged = composer.changed(state) or composer.changed(season)
                var onSelect = composer.rememberedValue()
                if (keysChanged || onSelect === empty) {
                    onSelect = SetStateValueAction(season, state, 4)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                composer.call { FilterChip(label = label, selected = selected, onClick = onSelect as () -> Unit, selectedColor = chipColor) }
            }
            11 -> for (occasion in CatalogOptions.occasionCodes) {
                // Occasion codes get the same underscore-to-space display label as styles and
                // seasons.
                val label = occasion.replace('_', ' ')
                val selected = (state.value as String?) == occasion
                val chipColor = AppColors.secondary
                composer.startReplaceGroup(-141340291)
                val keysChanged = composer.changed(state) or composer.changed(occasion)
                var onSelect = composer.rememberedValue()
                if (keysChanged || onSelect === empty) {
                    onSelect = SetStateValueAction(occasion, state, 5)
                    composer.updateRememberedValue(onSelect)
                }
                composer.endReplaceGroup()
                composer.call { FilterChip(label = label, selected = selected, onClick = onSelect as () -> Unit, selectedColor = chipColor) }
            }
            // Kinds 12 and 20 emit identical swatches, one per bestColors entry in list order.
            12 -> for (color in (state.value as UserProfileEntity).bestColors) {
                composer.call { HexColorSwatch(hex = color) }
            }
            // Kinds 13 and 21 emit identical danger-colored captions, one per colorsToAvoid entry.
            13 -> for (color in (state.value as UserProfileEntity).colorsToAvoid) {
                composer.call { CaptionText(text = color, color = AppColors.danger) }
            }
            14 -> {
                // The best-colors heading and flow always render here, even when bestColors is
                // empty; only the skip section is conditional. Kind 22 checks both lists.
                composer.call { Text("BEST POWER COLORS", style = MaterialTheme.typography.titleMedium) }
                // The same 8f value goes to the c_2.b call before the flow and to both c0.g_2
                // arguments of c0.c_2.b.
                val spacing = 8f
                composer.call { Spacer(modifier.height(spacing.dp)) }
                composer.call { FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp), content = composableLambda(composer, 1799977768, true, StyleScreenContent(state, 12)).asComposable<@Composable FlowRowScope.() -> Unit>()) }
                // When colorsToAvoid is empty, the heading, both size calls and the kind 13 flow
                // are all left out.
                if ((state.value as UserProfileEntity).colorsToAvoid.isNotEmpty()) {
                    composer.call { Spacer(modifier.height(12f.dp)) }
                    composer.call { Text("COLORS TO SKIP", style = MaterialTheme.typography.labelMedium) }
                    composer.call { Spacer(modifier.height(6f.dp)) }
                    composer.call { FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp), content = composableLambda(composer, -1808970173, true, StyleScreenContent(state, 13)).asComposable<@Composable FlowRowScope.() -> Unit>()) }
                }
            }
            15 -> {
                composer.call { Text("FLATTERING CUTS", style = MaterialTheme.typography.titleMedium) }
                composer.call { Spacer(modifier.height(6f.dp)) }
                // Prints one bullet per silhouette. With an empty list, only the heading and the
                // 6f call remain.
                for (line in (state.value as UserProfileEntity).flatteringSilhouettes) {
                    composer.call { Text("• " + line, style = MaterialTheme.typography.bodyMedium) }
                }
            }
            // Kinds 16 and 17 read different fields of the same OnboardingUiState; a null field
            // renders as empty text.
            16 -> composer.call { Text((state.value as OnboardingUiState).error ?: "", style = MaterialTheme.typography.bodyMedium) }
            17 -> composer.call { Text((state.value as OnboardingUiState).statusBanner ?: "", style = MaterialTheme.typography.bodyMedium) }
            18 -> {
                composer.call { Text("SEASON & UNDERTONE", style = MaterialTheme.typography.labelMedium) }
                composer.call { Spacer(modifier.height(4f.dp)) }
                // Headline fallback: if seasonalPalette is empty or only spaces, skinUndertone is
                // shown instead. For example, with a blank palette and undertone Warm, both the
                // headline and the start of the next line read Warm.
                composer.call { Text((state.value as UserProfileEntity).seasonalPalette.takeIf { it.isNotBlank() } ?: (state.value as UserProfileEntity).skinUndertone, style = MaterialTheme.typography.titleMedium) }
                composer.call { Spacer(modifier.height(2f.dp)) }
                composer.call { Text((state.value as UserProfileEntity).skinUndertone + " • " + (state.value as UserProfileEntity).skinDepthAndContrast, color = AppColors.mutedText, style = MaterialTheme.typography.bodyMedium) }
            }
            19 -> {
                composer.call { Text("FACE & PROPORTIONS", style = MaterialTheme.typography.labelMedium) }
                composer.call { Spacer(modifier.height(4f.dp)) }
                // A non-blank faceShape gets " Face" appended, so Oval becomes Oval Face; a blank
                // one falls back to bodyShapeAndProportions. The fitPreference in the line below
                // always gets " Fit" appended.
                composer.call { Text((state.value as UserProfileEntity).faceShape.takeIf { it.isNotBlank() }?.plus(" Face") ?: (state.value as UserProfileEntity).bodyShapeAndProportions, style = MaterialTheme.typography.titleMedium) }
                composer.call { Spacer(modifier.height(2f.dp)) }
                composer.call { Text((state.value as UserProfileEntity).bodyShapeAndProportions + " • " + (state.value as UserProfileEntity).fitPreference + " Fit", color = AppColors.mutedText, style = MaterialTheme.typography.bodyMedium) }
            }
            20 -> for (color in (state.value as UserProfileEntity).bestColors) {
                composer.call { HexColorSwatch(hex = color) }
            }
            21 -> for (color in (state.value as UserProfileEntity).colorsToAvoid) {
                composer.call { CaptionText(text = color, color = AppColors.danger) }
            }
            22 -> {
                composer.startReplaceGroup(1486970419)
                // The caption column is emitted only when seasonalPalette or faceShape is
                // non-blank. Otherwise only the surrounding U(1486970419)…endReplaceGroup() pair runs.
                if (!(state.value as UserProfileEntity).seasonalPalette.isBlank() || !(state.value as UserProfileEntity).faceShape.isBlank()) {
                    // Column with 8-unit vertical spacing, emitted inline as a layout node.
                    val measurePolicy = ComposeNodes.rowMeasurePolicy(Arrangement.spacedBy(8f.dp), Alignment.Top, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(modifier)
                    val constructor = ComposeNodes.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodes.set(composer, measurePolicy, ComposeNodes.SetMeasurePolicy)
                    ComposeNodes.set(composer, localMap, ComposeNodes.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeNodes.SetCompositeKeyHash
                    // updateCompositeKeyHash runs only when composer.inserting is true or composer.rememberedValue()
                    // returns something other than compositeKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeNodes.set(composer, columnModifier, ComposeNodes.SetModifier)
                    // Each optional caption has its own U…endReplaceGroup() bracket, so every U call is
                    // matched whether or not its caption is drawn.
                    composer.startReplaceGroup(2085516347)
                    if (!(state.value as UserProfileEntity).seasonalPalette.isBlank()) {
                        composer.call { CaptionText(text = (state.value as UserProfileEntity).seasonalPalette, color = AppColors.tertiary) } }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2085523034)
                    if (!(state.value as UserProfileEntity).faceShape.isBlank()) {
                        composer.call { CaptionText(text = (state.value as UserProfileEntity).faceShape + " Face", color = AppColors.secondary) } }
                    composer.endReplaceGroup()
                    // The fit caption is always drawn inside the column, even when fitPreference
                    // is blank, which yields just " Fit".
                    composer.call { CaptionText(text = (state.value as UserProfileEntity).fitPreference + " Fit", color = AppColors.primary) }
                    composer.endNode()
                    composer.call { Spacer(modifier.height(10f.dp)) }
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1486996818)
                // Unlike kind 14, the best-colors section is skipped entirely when bestColors is
                // empty.
                if ((state.value as UserProfileEntity).bestColors.isNotEmpty()) {
                    composer.call { Text("BEST POWER COLORS", style = MaterialTheme.typography.titleMedium) }
                    val spacing = 8f
                    composer.call { Spacer(modifier.height(spacing.dp)) }
                    composer.call { FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp), content = composableLambda(composer, -1120286430, true, StyleScreenContent(state, 20)).asComposable<@Composable FlowRowScope.() -> Unit>()) }
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1487016339)
                if ((state.value as UserProfileEntity).colorsToAvoid.isNotEmpty()) {
                    composer.call { Spacer(modifier.height(10f.dp)) }
                    composer.call { Text("COLORS TO AVOID", style = MaterialTheme.typography.labelMedium) }
                    // The avoid flow uses 6f, tighter than the 8f of the best-colors flow.
                    val spacing = 6f
                    composer.call { Spacer(modifier.height(spacing.dp)) }
                    composer.call { FlowRow(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp), content = composableLambda(composer, -595480319, true, StyleScreenContent(state, 21)).asComposable<@Composable FlowRowScope.() -> Unit>()) }
                }
                composer.endReplaceGroup()
                // The silhouettes heading and bullets appear only when the list is non-empty.
                if ((state.value as UserProfileEntity).flatteringSilhouettes.isNotEmpty()) {
                    composer.call { Spacer(modifier.height(10f.dp)) }
                    composer.call { Text("FLATTERING SILHOUETTES", style = MaterialTheme.typography.labelMedium) }
                    for (flat in (state.value as UserProfileEntity).flatteringSilhouettes) {
                        composer.call { Text("• " + flat, style = MaterialTheme.typography.bodyMedium) } }
                }
            }
            // Kind 23 wraps kind 22 in a panel-colored card, so it needs state.value to be a
            // UserProfileEntity.
            23 -> composer.call { BrutalCard(color = AppColors.panel, content = composableLambda(composer, -1536098823, true, StyleScreenContent(state, 22)).asComposable<@Composable ColumnScope.() -> Unit>()) }
            else -> composer.call { Text((state.value as ProfileUiState).message ?: "", style = MaterialTheme.typography.bodyMedium) }
        }
        // Every branch falls through to here, so invoke always yields Unit.
        return Unit
    }
}
