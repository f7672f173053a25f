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
import app.tryon.theme.AppColors

internal class CardContent3(
    @JvmField val owner: ClosetViewModel,
    @JvmField val state: w0.V_2,
    @JvmField val id: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (id) {
            0 -> {
                scope as c0.v_2
                val composer = composerArg as w0.n_2
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the 0x11 bits of changed equal 16 and composer.z()
                // is true; any other value re-runs it.
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.P()
                } else {
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val verticalAlignment = I0.c_2.b0
                    val rowPolicy = c0.g0_2.a(c0.j_2.a, verticalAlignment, composer, 48)
                    val compoundKey = composer.P
                    val locals = composer.m()
                    val modifier = I0.a_2.c(fillWidth, composer)
                    val nodeFactory = g1.j_2.b
                    composer.X()
                    // composer.O picks nodeFactory creation or h0(); the calls that follow then
                    // write the row policy, locals, compound key and modifier in that order.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    w0.b_2.u(g1.j_2.f, rowPolicy, composer)
                    w0.b_2.u(g1.j_2.e, locals, composer)
                    val setCompoundKey = g1.j_2.g
                    if (composer.O || composer.J() != compoundKey) {
                        A.i.t(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    w0.b_2.u(g1.j_2.d, modifier, composer)
                    val error = (state.value as ClosetFilterState).error
                    // A null error is shown as an empty string rather than leaving the text out.
                    val text = error ?: ""
                    val textStyle = (composer.k(t0.e1_2.a) as t0.d1_2).k
                    // The weight is the constant 1.0, so this check never reports.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    app.tryon.ui2.Y0_2.b(
                        text, LayoutWeightElement(1.0f, true), 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 65532
                    )
                    composer.U(1830693814)
                    val viewModel = owner
                    val ownerChanged = composer.i(viewModel)
                    var remembered = composer.J()
                    // The dismissError reference is stored once and rebuilt only when composer.i
                    // reports a changed owner or the slot still holds w0.k_2.a.
                    if (ownerChanged || remembered === w0.k_2.a) {
                        val dismiss = viewModel::dismissError
                        composer.e0(dismiss)
                        remembered = dismiss
                    }
                    val onDismiss = remembered as kotlin.reflect.KFunction<*>
                    composer.p(false)
                    app.tryon.ui2.B0_2.c(
                        onDismiss as () -> Any?, null, false, null, ClosetComposables.dismissErrorContent,
                        composer, 196608, 30
                    )
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                scope as f0.j_2
                val composer = composerArg as w0.n_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.P()
                } else {
                    BrutalComponents.BrutalCard(
                        null, AppColors.danger, 0.0f, 0.0f, 0.0f, null, null,
                        E0.l_2.d(347771954, CardContent3(owner, state, 0), composer),
                        composer, 12582912, 125
                    )
                }
                return Unit
            }
        }
    }
}
