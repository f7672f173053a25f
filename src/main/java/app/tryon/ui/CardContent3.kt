/*
 * Builds one of two composable bodies selected by id: id 0 lays out a full-width row holding the
 * current closet filter error text and a dismiss button, and any other id draws a danger-coloured
 * BrutalCard whose content is a new CardContent3 with id 0 sharing the same owner and state. Both
 * bodies are skipped when the changed bits and the composer allow it, and the row body opens its
 * node with X() and closes it with p(true).
 */
package app.tryon.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.tryon.components.BrutalComponents
import app.ui.theme.AppColors

internal class CardContent3(
    @JvmField val owner: ClosetViewModel,
    @JvmField val state: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val id: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (id) {
            0 -> {
                scope as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the 0x11 bits of changed equal 16 and composer.skipping
                // is true; any other value re-runs it.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val verticalAlignment = I0.c_2.b0
                    val rowPolicy = c0.g0_2.a(c0.j_2.a, verticalAlignment, composer, 48)
                    val compoundKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val modifier = androidx.compose.ui.materializeModifier(composer, fillWidth)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // composer.inserting picks nodeFactory creation or h0(); the calls that follow then
                    // write the row policy, locals, compound key and modifier in that order.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompoundKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        run { composer.updateRememberedValue(compoundKey); composer.apply(compoundKey, setCompoundKey) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val error = (state.value as ClosetFilterState).error
                    // A null error is shown as an empty string rather than leaving the text out.
                    val text = error ?: ""
                    val textStyle = (composer.consume(androidx.compose.material3.LocalTypography) as androidx.compose.material3.Typography).bodyMedium
                    // The weight is the constant 1.0, so this check never reports.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    app.tryon.ui2.Y0_2.b(
                        text, LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 65532
                    )
                    composer.startReplaceGroup(1830693814)
                    val viewModel = owner
                    val ownerChanged = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    // The dismissError reference is stored once and rebuilt only when composer.i
                    // reports a changed owner or the slot still holds Composer.Empty.
                    if (ownerChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        val dismiss = viewModel::dismissError
                        composer.updateRememberedValue(dismiss)
                        remembered = dismiss
                    }
                    val onDismiss = remembered as kotlin.reflect.KFunction<*>
                    composer.endReplaceGroup()
                    app.tryon.ui2.B0_2.c(
                        onDismiss as () -> Any?, null, false, null, ClosetComposables.dismissErrorContent,
                        composer, 196608, 30
                    )
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                scope as f0.j_2
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    BrutalComponents.BrutalCard(
                        null, AppColors.danger, 0.0f, 0.0f, 0.0f, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(347771954, CardContent3(owner, state, 0), composer),
                        composer, 12582912, 125
                    )
                }
                return Unit
            }
        }
    }
}
