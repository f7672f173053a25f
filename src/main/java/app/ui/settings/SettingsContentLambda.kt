/*
 * Renders the parts of the settings screen as Compose content lambdas that take (scope, composer,
 * changed), with one class switched on kind. Kinds 1 and 3 wrap a card around a new instance of
 * kind 0 or kind 2 that gets the same viewModel and state. Kind 0 shows the status message with a
 * button bound to clearStatusMessage. Kind 2 lists the cooldown rules with minus and plus buttons
 * that run CooldownAdjustAction. The last branch draws one chip per weekday occasion. Every branch
 * casts its arguments before use, so callers must pass matching types.
 */
package app.ui.settings

import androidx.compose.foundation.layout.LayoutWeightElement
import app.calendar.DispatchFunction0
import app.calendar.SwitchActionLambda
import app.data.OccasionCatalog
import app.ui.components.OutfitComposablesKt
import app.ui.icons.ActionIcons
import app.ui.icons.AlertIcons
import app.ui.outfit.BorderModifierFactory
import app.ui.outfit.SettingsScreenKt
import app.ui.theme.AppColors
import app.util.ComposeOutlines
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.UserProfileEntity
import kotlin.reflect.KFunction

/**
 * Composable bodies of the settings screen; [kind] selects which one is rendered:
 * 0 status row, 1 status card, 2 cooldown rules, 3 cooldown card, otherwise the occasion chips.
 */
class SettingsContentLambda(
    private val viewModel: SettingsViewModel,
    private val state: w0.V_2<*>,
    private val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Builds the same object as the primary constructor with the first two arguments swapped; kind
     * 3 uses this order to build its kind 2 content.
     */
    constructor(state: w0.V_2<*>, viewModel: SettingsViewModel, kind: Int) : this(viewModel, state, kind)

    /**
     * The state's value is cast differently per kind: SettingsUiState for kinds 0 and 1,
     * List<CooldownRuleEntity> for 2 and 3, and UserProfileEntity otherwise. A state of the wrong
     * type throws ClassCastException on the first read. The scope argument is cast but never read.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val modifier = I0.n_2.b
        // Compared by identity with composer.J() at each cached callback; a match forces a new
        // callback to be built and handed to composer.e0.
        val empty = w0.k_2.a
        val vm = this.viewModel
        val st = this.state
        when (kind) {
            0 -> {
                scope as c0.v_2
                val composer = composerArg as w0.n_2
                val changed = (changedArg as Number).toInt()
                // Content is emitted unless changed masked with 0x11 equals 16 and composer.z()
                // returns true; in that case only composer.P() runs. Example: changed 17 gives 17
                // and 0x11 = 17, not 16, so it renders. Changed 16 renders only when z() is false.
                if ((changed and 0x11) != 16 || !composer.z()) {
                    val centerVertically = I0.c_2.b0
                    val columnMeasurePolicy = c0.g0_2.a(c0.j_2.a, centerVertically, composer, 48)
                    // Read before composer.X() so it can be compared with composer.J() once the
                    // node is set up; composer.O or a difference triggers setCompositeKeyHash.
                    val keyAtCall = composer.P
                    val data = composer.m()
                    val composedModifier = I0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.X()
                    // composer.O chooses between composer.l(factory) and composer.h0(). The
                    // w0.b_2.u calls that follow run in both cases, in the same order for every
                    // node in this class: f with the policy, e with composer.m() data, the key
                    // check, then d with the modifier.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    w0.b_2.u(g1.j_2.f, columnMeasurePolicy, composer)
                    w0.b_2.u(g1.j_2.e, data, composer)
                    val block = g1.j_2.g
                    if (composer.O || !(keyAtCall == composer.J())) {
                        ComposeOutlines.setCompositeKeyHash(keyAtCall, composer, keyAtCall, block)
                    }
                    w0.b_2.u(g1.j_2.d, composedModifier, composer)
                    // A null statusMessage becomes an empty string; the text and the clear button
                    // are emitted either way.
                    val str = (st.value as SettingsUiState).statusMessage
                    val finalStr = str ?: ""
                    val textStyle = (composer.k(t0.e1_2.a) as t0.d1_2).k
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true lets the message take the leftover space along the
                    // layout's main axis, so the button keeps its own size.
                    app.tryon.ui2.Y0_2.b(
                        finalStr, LayoutWeightElement(1.0f, true),
                        0L, 0L, null, 0L, 0L,
                        0, false, 0,
                        0, textStyle, composer, 0,
                        0, 65532
                    )
                    // Each composer.U in this class is matched by the composer.p(false) after its
                    // callback lookup, and the two must stay paired.
                    composer.U(1034593898)
                    // The stored callback is rebuilt only when composer.i(vm) reports a change or
                    // nothing is stored yet, so recompositions reuse one reference for the same
                    // view model.
                    val changed2 = composer.i(vm)
                    var rememberedKey = composer.J()
                    if (changed2 || rememberedKey === empty) {
                        // A function reference to clearStatusMessage on vm, given by name and JVM
                        // signature; it is cast to KFunction and then to () -> Unit before it is
                        // passed on.
                        val dispatchFunction0 = DispatchFunction0(0, vm, SettingsViewModel::class.java, "clearStatusMessage", "clearStatusMessage()V", 0, 13)
                        composer.e0(dispatchFunction0)
                        rememberedKey = dispatchFunction0
                    }
                    val clickActionRef = rememberedKey as KFunction<*>
                    composer.p(false)
                    app.tryon.ui2.B0_2.c(clickActionRef as () -> Unit, null, false, null, ButtonComposables.clearStatusButtonContent, composer, 196608, 30)
                    // Matches the composer.X() call above.
                    composer.p(true)
                } else {
                    composer.P()
                }
                return Unit
            }


            // Wraps kind 0 in a BrutalCard with statusCardColor; the inner instance gets this vm
            // and st, so st must hold a SettingsUiState.
            1 -> {
                scope as e0.c_2
                val composer = composerArg as w0.n_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.z()) {
                    OutfitComposablesKt.BrutalCard(null, AppColors.statusCardColor, 0f, 0f, 0f, null, null, E0.l_2.d(-709560769, SettingsContentLambda(vm, st, 0), composer), composer, 12582912, 125)
                } else {
                    composer.P()
                }
                return Unit
            }


            // Draws a title, a caption and one entry per rule in st.value. With an empty list only
            // the two texts and an empty container are emitted.
            2 -> {
                scope as c0.v_2
                val composer = composerArg as w0.n_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.z()) {
                    val typographyLocal = t0.e1_2.a
                    val titleStyle = (composer.k(typographyLocal) as t0.d1_2).h
                    app.tryon.ui2.Y0_2.b("ANTI-REPEAT COOLDOWN RULES", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 65534)
                    // Used for the spacer after the title, and also passed to j0.e.a for both the
                    // background and the border of each rule.
                    val smallGap = 4f
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, smallGap), composer)
                    val captionStyle = (composer.k(typographyLocal) as t0.d1_2).k
                    app.tryon.ui2.Y0_2.b("Minimum days before suggesting an item or exact combo again.", null, AppColors.mutedTextColor, 0L, null, 0L, 0L, 0, false, 0, 0, captionStyle, composer, 6, 0, 65530)
                    // Used for the spacer after the caption, as an argument to each rule entry's
                    // modifier and around the day count.
                    val gap = 10f
                    c0.c_2.d(androidx.compose.foundation.layout.c_2.b(modifier, gap), composer)
                    val horizontalStart = c0.j_2.a
                    val flowRowKt = c0.t_2.a(c0.g_2(8f), I0.c_2.d0, composer, 6)
                    val keyAtCall = composer.P
                    val data = composer.m()
                    val composedModifier = I0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    w0.b_2.u(g1.j_2.f, flowRowKt, composer)
                    w0.b_2.u(g1.j_2.e, data, composer)
                    val block = g1.j_2.g
                    if (composer.O || !(keyAtCall == composer.J())) {
                        ComposeOutlines.setCompositeKeyHash(keyAtCall, composer, keyAtCall, block)
                    }
                    w0.b_2.u(g1.j_2.d, composedModifier, composer)
                    composer.U(1034627158)
                    // Each iteration opens two nested nodes with composer.X() and closes both with
                    // the two composer.p(true) calls at its end.
                    for (rule in st.value as List<CooldownRuleEntity>) {
                        val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.a,
                            AppColors.rowBackground, j0.e.a(smallGap))
                        val rowModifier = androidx.compose.foundation.layout.a_2.h(BorderModifierFactory.border(1.5f,
                            AppColors.borderColor, background, j0.e.a(smallGap)), gap, 6)
                        val centerVertically = I0.c_2.b0
                        // Holds the content for one rule: the category text weighted to fill, then
                        // an inner group with minus, day count and plus.
                        val secondRowKt = c0.g0_2.a(c0.j_2.f, centerVertically, composer, 54)
                        val keyAtCall2 = composer.P
                        val data2 = composer.m()
                        val composedModifier2 = I0.a_2.c(rowModifier, composer)
                        val factory2 = g1.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(factory2)
                        } else {
                            composer.h0()
                        }
                        val setMeasurePolicy = g1.j_2.f
                        w0.b_2.u(setMeasurePolicy, secondRowKt, composer)
                        val setLocalMap = g1.j_2.e
                        w0.b_2.u(setLocalMap, data2, composer)
                        val block2 = g1.j_2.g
                        if (composer.O || !(keyAtCall2 == composer.J())) {
                            ComposeOutlines.setCompositeKeyHash(keyAtCall2, composer, keyAtCall2, block2)
                        }
                        val setModifier = g1.j_2.d
                        w0.b_2.u(setModifier, composedModifier2, composer)
                        // Only the displayed text goes through a6.s_2.l with '_' and ' '; the
                        // adjust actions still receive the raw rule.category.
                        val category = a6.s_2.l(rule.category, '_', ' ')
                        val typographyLocal2 = t0.e1_2.a
                        val categoryStyle = (composer.k(typographyLocal2) as t0.d1_2).i
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero")
                        }
                        app.tryon.ui2.Y0_2.b(category, LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, categoryStyle, composer, 0, 0, 65532)
                        // The inner group reuses the factory and setters of the rule's entry but
                        // takes the plain modifier.
                        val secondRowKt2 = c0.g0_2.a(c0.j_2.a, centerVertically, composer, 48)
                        val keyAtCall3 = composer.P
                        val data3 = composer.m()
                        val composedModifier3 = I0.a_2.c(modifier, composer)
                        composer.X()
                        if (composer.O) {
                            composer.l(factory2)
                        } else {
                            composer.h0()
                        }
                        w0.b_2.u(setMeasurePolicy, secondRowKt2, composer)
                        w0.b_2.u(setLocalMap, data3, composer)
                        if (composer.O || !(keyAtCall3 == composer.J())) {
                            ComposeOutlines.setCompositeKeyHash(keyAtCall3, composer, keyAtCall3, block2)
                        }
                        w0.b_2.u(setModifier, composedModifier3, composer)
                        val minusIcon = ActionIcons.decrementIcon()
                        val border = AppColors.cardColor
                        composer.U(-43451312)
                        // `or`, unlike ||, evaluates both composer.i(vm) and composer.g(rule) on
                        // every pass. If either reports a change, a new CooldownAdjustAction is
                        // built, so a changed rule gets an action that carries its current
                        // cooldownDays.
                        val changed3 = composer.i(vm) or composer.g(rule)
                        var rememberedKey = composer.J()
                        if (changed3 || rememberedKey === empty) {
                            rememberedKey = CooldownAdjustAction(vm, rule, 0)
                            composer.e0(rememberedKey)
                        }
                        val clickActionRef = rememberedKey as () -> Unit
                        composer.p(false)
                        SettingsScreenKt.SettingsActionButton(minusIcon, border, clickActionRef, composer, 0)
                        // Example: cooldownDays 7 is shown as "7d".
                        val cooldownDays = rule.cooldownDays.toString() + "d"
                        val daysStyle = (composer.k(typographyLocal2) as t0.d1_2).i
                        app.tryon.ui2.Y0_2.b(cooldownDays, androidx.compose.foundation.layout.a_2.i(modifier, gap, 0.0f, 2), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, daysStyle, composer, 48, 0, 65532)
                        val plusIcon = AlertIcons.incrementIcon()
                        val error = AppColors.accentColor
                        composer.U(-43429712)
                        val changed4 = composer.i(vm) or composer.g(rule)
                        var rememberedKey2 = composer.J()
                        if (changed4 || rememberedKey2 === empty) {
                            // Kind 1 raises the cooldown; the plus button uses accentColor where
                            // minus uses cardColor.
                            rememberedKey2 = CooldownAdjustAction(vm, rule, 1)
                            composer.e0(rememberedKey2)
                        }
                        val clickActionRef2 = rememberedKey2 as () -> Unit
                        composer.p(false)
                        SettingsScreenKt.SettingsActionButton(plusIcon, error, clickActionRef2, composer, 0)
                        // Closes the inner group and then the rule's entry, matching the two
                        // composer.X() calls of this iteration.
                        composer.p(true)
                        composer.p(true)
                    }
                    // Closes the composer.U opened before the loop, then the container opened by
                    // the composer.X() before that.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.P()
                }
                return Unit
            }


            // Wraps kind 2 the same way kind 1 wraps kind 0, but with cardColor and the swapped
            // constructor; st must hold the rule list.
            3 -> {
                scope as e0.c_2
                val composer = composerArg as w0.n_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.z()) {
                    OutfitComposablesKt.BrutalCard(null, AppColors.cardColor, 0f, 0f, 0f, null, null, E0.l_2.d(1181662244, SettingsContentLambda(st, vm, 2), composer), composer, 12582912, 125)
                } else {
                    composer.P()
                }
                return Unit
            }


            else -> {
                // Every kind outside 0 to 3 lands here; st must hold a UserProfileEntity. One
                // FilterChip is drawn per entry of weekdayOccasions, in list order.
                scope as c0.O_2
                val composer = composerArg as w0.n_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.z()) {
                    val weekdays = OccasionCatalog.weekdayOccasions as List<String>
                    for (day in weekdays) {
                        // Read again on each iteration. A weekdayOccasion equal to no entry leaves
                        // every chip unselected, and duplicate entries that equal it would all
                        // show as selected.
                        val currentEntry = (st.value as UserProfileEntity).weekdayOccasion
                        val isSelected = currentEntry == day
                        val tint = AppColors.accentColor
                        composer.U(-836047404)
                        // Keyed on vm and the day string, so each chip keeps its own
                        // SwitchActionLambda across recompositions.
                        val changed5 = composer.i(vm) or composer.g(day)
                        var rememberedKey3 = composer.J()
                        if (changed5 || rememberedKey3 === empty) {
                            rememberedKey3 = SwitchActionLambda(vm, 6, day)
                            composer.e0(rememberedKey3)
                        }
                        val chipAction = rememberedKey3 as () -> Unit
                        composer.p(false)
                        OutfitComposablesKt.FilterChip(day, isSelected, chipAction, tint, 0L, null, composer, 0, 112)
                    }
                } else {
                    composer.P()
                }
                return Unit
            }
        }
    }
}
