/*
 * Emits the action buttons for one clothing item inside a flow row: re-detect tags, rotate 90°,
 * and, when a separate original image file exists, use the original as the card image. All three
 * buttons follow one pattern: fetch the stored click action through itemIndex, build a new one if
 * itemIndex.i reports a change for either key or the empty marker comes back, then pass it to
 * ActionButton. Both vector icons are built from path data on first use and cached in static
 * fields for every later item. The class implements a three-argument function so it can be passed
 * directly as the row's content.
 */
package app.tryon.ui

import A.y0_2
import actions.ItemImageAction
import com.dallavia.app.data.local.db.ClothingItemEntity
import components.ActionButton
import java.io.File
import app.ui.C3_2
import app.ui.G3_2
import app.ui.a3_2
import app.ui.theme.AppColors

/**
 * sourceState is used only by the Use Original action, and isScanning only sets the first label
 * and the shared enabled flag.
 */
class ImageActionsRow(
    val isScanning: Boolean,
    val viewModel: ClosetViewModel,
    val clothingItem: ClothingItemEntity,
    val sourceState: androidx.compose.runtime.MutableState<*>,
) : (androidx.compose.foundation.layout.FlowRowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        FlowRow: androidx.compose.foundation.layout.FlowRowScope,
        itemIndex: androidx.compose.runtime.Composer,
        scope: Int,
    ) {
        // Only bits 0x10 and 0x01 of scope are tested. Scope 16 gives 16, and if itemIndex.z() is
        // also true this takes the short path that calls itemIndex.P() and emits no buttons. Scope
        // 17 or 0 always draws the row.
        if ((scope and 0x11) == 16 && itemIndex.z()) {
            itemIndex.P()
        } else {
            val text = if (isScanning) "Scanning..." else "Re-Detect Tags"
            val scanIcon = a3_2.a()
            // One enabled flag drives all three buttons, so while scanning the rotate and original
            // buttons are disabled too.
            val enabled = !isScanning
            val scanColor = AppColors.reDetectAction
            // Click actions are remembered and rebuilt only when the view model or item changes.
            itemIndex.U(-1659740181)
            // `or` does not short-circuit, so itemIndex.i runs for both keys on every pass, even
            // when the first already returns true.
            val keysChanged = itemIndex.i(viewModel) or itemIndex.i(clothingItem)
            var rememberedAction = itemIndex.J()
            // This is compared by identity; getting this exact object back from J() also forces a
            // rebuild.
            val empty = androidx.compose.runtime.Composer.Empty
            if (keysChanged || rememberedAction === empty) {
                // Selector 0 serves the re-detect button and selector 1 the rotate button below;
                // both are keyed on viewModel and clothingItem.
                rememberedAction = ClothingItemActionFunction(viewModel, clothingItem, 0)
                itemIndex.e0(rememberedAction)
            }
            val disposableEffectResult = rememberedAction as () -> Unit
            itemIndex.p(false)
            ActionButton(text, disposableEffectResult, null, scanColor, 0L, scanIcon, enabled, true, 0.0f, itemIndex, 12585984, 276)

            val cachedRotateRight = G3_2.a
            val imageVector =
                if (cachedRotateRight == null) {
                    val imageVectorBuilder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.RotateRight", false)
                    val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
                    val solidColor = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                    val pathBuilder = y0_2(2)
                    pathBuilder.o(15.55f, 5.55f)
                    pathBuilder.m(11.0f, 1.0f)
                    pathBuilder.u(3.07f)
                    pathBuilder.g(7.06f, 4.56f, 4.0f, 7.92f, 4.0f, 12.0f)
                    pathBuilder.q(3.05f, 7.44f, 7.0f, 7.93f)
                    pathBuilder.u(-2.02f)
                    pathBuilder.h(-2.84f, -0.48f, -5.0f, -2.94f, -5.0f, -5.91f)
                    pathBuilder.q(2.16f, -5.43f, 5.0f, -5.91f)
                    pathBuilder.m(11.0f, 10.0f)
                    pathBuilder.n(4.55f, -4.45f)
                    pathBuilder.e()
                    pathBuilder.o(19.93f, 11.0f)
                    pathBuilder.h(-0.17f, -1.39f, -0.72f, -2.73f, -1.62f, -3.89f)
                    pathBuilder.n(-1.42f, 1.42f)
                    pathBuilder.h(0.54f, 0.75f, 0.88f, 1.6f, 1.02f, 2.47f)
                    pathBuilder.l(2.02f)
                    pathBuilder.e()
                    pathBuilder.o(13.0f, 17.9f)
                    pathBuilder.u(2.02f)
                    pathBuilder.h(1.39f, -0.17f, 2.74f, -0.71f, 3.9f, -1.61f)
                    pathBuilder.n(-1.44f, -1.44f)
                    pathBuilder.h(-0.75f, 0.54f, -1.59f, 0.89f, -2.46f, 1.03f)
                    pathBuilder.e()
                    pathBuilder.o(16.89f, 15.48f)
                    pathBuilder.n(1.42f, 1.41f)
                    pathBuilder.h(0.9f, -1.16f, 1.45f, -2.5f, 1.62f, -3.89f)
                    pathBuilder.l(-2.02f)
                    pathBuilder.h(-0.14f, 0.87f, -0.48f, 1.72f, -1.02f, 2.48f)
                    pathBuilder.e()
                    androidx.compose.ui.graphics.vector.ImageVector.Builder.a(imageVectorBuilder, pathBuilder.a, solidColor)
                    val vector = imageVectorBuilder.b()
                    G3_2.a = vector
                    vector
                } else {
                    cachedRotateRight
                }
            val secondary = AppColors.rotateAction
            itemIndex.U(-1659728086)
            val rotateKeysChanged = itemIndex.i(viewModel) or itemIndex.i(clothingItem)
            var rememberedRotate = itemIndex.J()
            if (rotateKeysChanged || rememberedRotate === empty) {
                rememberedRotate = ClothingItemActionFunction(viewModel, clothingItem, 1)
                itemIndex.e0(rememberedRotate)
            }
            val disposableEffectResult2 = rememberedRotate as () -> Unit
            itemIndex.p(false)
            ActionButton("Rotate 90°", disposableEffectResult2, null, secondary, 0L, imageVector, enabled, true, 0.0f, itemIndex, 12585990, 276)
            // The original-image button appears only when the cutout path differs from the
            // original path and that file exists. An item whose cutout is the original, or whose
            // original was deleted, shows just two buttons. The file check runs on every
            // invocation.
            if (clothingItem.cutoutImagePath != clothingItem.originalImagePath &&
                File(clothingItem.originalImagePath).exists()
            ) {
                var imageVector =
                    C3_2.a
                // This icon is cached in C3_2.a the same way as the rotate icon and is built only
                // the first time this button is shown.
                if (imageVector == null) {
                    val imageVectorBuilder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.Photo", false)
                    val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
                    val solidColor = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                    val pathBuilder = y0_2(2)
                    pathBuilder.o(21.0f, 19.0f)
                    pathBuilder.t(5.0f)
                    pathBuilder.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.k(5.0f)
                    pathBuilder.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    pathBuilder.u(14.0f)
                    pathBuilder.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.l(14.0f)
                    pathBuilder.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.e()
                    pathBuilder.o(8.5f, 13.5f)
                    pathBuilder.n(2.5f, 3.01f)
                    pathBuilder.m(14.5f, 12.0f)
                    pathBuilder.n(4.5f, 6.0f)
                    pathBuilder.k(5.0f)
                    pathBuilder.n(3.5f, -4.5f)
                    pathBuilder.e()
                    androidx.compose.ui.graphics.vector.ImageVector.Builder.a(imageVectorBuilder, pathBuilder.a, solidColor)
                    imageVector = imageVectorBuilder.b()
                    C3_2.a = imageVector
                }
                val originalColor = AppColors.originalImageAction
                itemIndex.U(-1659711198)
                val originalKeysChanged = itemIndex.i(viewModel) or itemIndex.i(clothingItem)
                var rememberedOriginal = itemIndex.J()
                // A new sourceState alone does not replace this action, since only viewModel and
                // clothingItem are checked; the stored action keeps the sourceState it was built
                // with.
                if (originalKeysChanged || rememberedOriginal === empty) {
                    rememberedOriginal = ItemImageAction(viewModel, clothingItem, sourceState, 2)
                    itemIndex.e0(rememberedOriginal)
                }
                val disposableEffectResult3 = rememberedOriginal as () -> Unit
                itemIndex.p(false)
                ActionButton("Use Original as Card", disposableEffectResult3, null, originalColor, 0L, imageVector, enabled, true, 0.0f, itemIndex, 12585990, 276)
            }
        }
    }
}
