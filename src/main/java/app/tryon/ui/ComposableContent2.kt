/*
 * Builds one of three composable bodies selected by id, reading its five untyped fields as
 * whatever that id needs. Id 0 draws a Delete button whose remembered AlertAction0 is rebuilt only
 * when the view model or item list changes; id 1 draws a fullscreen try-on image from a file path,
 * scaled by a zoom state, shifted by a packed offset and wrapped in a gesture modifier, with a
 * Close button on top; any other id remembers a C3.d_2 for an entry and store and renders it
 * through app.ui.N2_2.a. Each body is skipped when the low two changed bits equal 2 and
 * composer.skipping is true.
 */
package app.tryon.ui

import app.tryon.components.BrutalComponents
import app.ui.theme.AppColors
import java.io.File

internal class ComposableContent2(
    @JvmField val data: Any?,
    @JvmField val key: Any?,
    @JvmField val source: Any?,
    @JvmField val provider: Any?,
    @JvmField val holder: Any?,
    @JvmField val id: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Maps path to data, gestureState to key, offset to source, onClose to provider and zoom to
     * holder, with id 1; the id 1 branch casts each field back in the same mapping.
     */
    constructor(path: String, gestureState: Y.u_2, onClose: () -> Any?, zoom: w0.Z, offset: androidx.compose.runtime.MutableState<Any?>) :
        this(path, gestureState, offset, onClose, zoom, 1)

    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        when (id) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipGroup()
                } else {
                    val buttonColor = AppColors.danger
                    val contentColor = AppColors.dangerContent
                    composer.startReplaceGroup(-339212940)
                    val ownerChanged = composer.changedInstance(data as ClosetViewModel)
                    val items = key as ArrayList<*>
                    val anyChanged = ownerChanged or composer.changedInstance(items)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        // The fields feed AlertAction0 as follows: source is the state set false
                        // on click, provider the second state and holder the third.
                        val thirdState = holder as androidx.compose.runtime.MutableState<Any?>
                        val visibleState = source as androidx.compose.runtime.MutableState<Any?>
                        val viewModel = data as ClosetViewModel
                        val secondState = provider as androidx.compose.runtime.MutableState<Any?>
                        val action = AlertAction0(viewModel, items, visibleState, secondState, thirdState)
                        composer.updateRememberedValue(action)
                        remembered = action
                    }
                    val onDelete = remembered as () -> Any?
                    composer.endReplaceGroup()
                    BrutalComponents.BrutalButton(
                        "Delete", onDelete, null, buttonColor, contentColor, null, false, true, 0.0f,
                        composer, 12582918, 356
                    )
                }
                return Unit
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipGroup()
                } else {
                    val baseModifier = I0.n_2.b
                    val fillSize = androidx.compose.foundation.layout.c_2.b
                    val background = androidx.compose.foundation.a_2.b(fillSize, AppColors.backdrop, P0.D_2.a)
                    val boxPolicy = c0.o_2.d(I0.c_2.R, false)
                    val compoundKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val modifier = androidx.compose.ui.materializeModifier(composer, background)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // The box node opened here stays open until p(true), so the image and Close
                    // button are emitted inside it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompoundKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        run { composer.updateRememberedValue(compoundKey); composer.apply(compoundKey, setCompoundKey) }
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val path = data as String
                    val file = File(path)
                    val contentScale = e1.i.b
                    val zoom = holder as w0.Z
                    // Both axes read the same zoom value, so the image always scales uniformly.
                    val scaleX = zoom.g()
                    val scaleY = zoom.g()
                    // offset holds two floats packed in one long: the high 32 bits give the first
                    // and the low 32 bits the second, e.g. a long whose high word holds the bits
                    // of 10f and whose low word holds those of -4f unpacks to 10f and -4f.
                    val offset = source as androidx.compose.runtime.MutableState<Any?>
                    app.ui.outfit.S6.a(
                        file, "Fullscreen Virtual Try-On",
                        androidx.compose.foundation.gestures.a_2.f(
                            androidx.compose.ui.graphics.a_2.b(
                                fillSize, scaleX, scaleY, 0.0f,
                                Float.fromBits(((offset.value as O0.b_2).a shr 32).toInt()),
                                Float.fromBits(((offset.value as O0.b_2).a and 0xffffffffL).toInt()),
                                0.0f, null, false, 131044
                            ),
                            key as Y.u_2
                        ),
                        contentScale, composer, 1572912
                    )
                    val closeIcon = t4.s3_2.a()
                    val closeColor = AppColors.closeButton
                    // The Close button is aligned in the box by I0.c_2.T and given 16f through
                    // a_2.g.
                    val closeModifier =
                        androidx.compose.foundation.layout.a_2.g(boxScope.a(baseModifier, I0.c_2.T), 16f)
                    // Clicking Close calls the provider function directly, with no remembered
                    // wrapper.
                    BrutalComponents.BrutalButton(
                        "Close", provider as () -> Any?, closeModifier, closeColor, 0L, closeIcon, false, true,
                        0.0f, composer, 12582918, 336
                    )
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipGroup()
                } else {
                    val entry = data as androidx.navigation.NavBackStackEntry
                    val entryChanged = composer.changedInstance(entry)
                    val store = key as p2.o_2
                    val anyChanged = entryChanged or composer.changedInstance(store)
                    var remembered = composer.rememberedValue()
                    // The C3.d_2 is rebuilt only when entry or store changes, or when nothing has
                    // been stored yet; registry is read only at that point.
                    if (anyChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        val registry = provider as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
                        remembered = C3.d_2(registry, entry, store, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    w0.b_2.c(entry, remembered as Function1<Any?, Any?>, composer)
                    val content = holder as p2.n_2
                    // The entry's content is wrapped in a keyed lambda that renders holder's
                    // p2.n_2 with id 1 for this entry.
                    val entryContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-497631156, EntryContent(content, 1, entry), composer)
                    app.ui.N2_2.a(entry, source as androidx.compose.runtime.saveable.SaveableStateHolder, entryContent, composer, 384)
                }
                return Unit
            }
        }
    }

    /**
     * Serves as the skip path for all three bodies; it only calls P().
     */
    private fun androidx.compose.runtime.Composer.skipGroup() {
        P()
    }
}
