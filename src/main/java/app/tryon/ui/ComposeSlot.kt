/*
 * Wraps one of four composable bodies behind a Function2 that takes the composer and the changed
 * flags. The type value picks the branch and decides how source and content are cast. Every branch
 * first checks the low two flag bits and skips to the group end when they equal 2 and the composer
 * allows skipping. Otherwise the branch emits its content. Any type other than 0, 1 or 2 takes the
 * last branch.
 */
package app.tryon.ui

import androidx.compose.runtime.Composer
import app.ui.ContentContainer
import app.util.StringFormatter
import com.dallavia.app.data.local.db.ClothingItemEntity

/** Composable content shared by several call sites; [type] selects which content is emitted. */
class ComposeSlot(val source: Any?, val type: Int, val content: Any?) : Function2<Any, Any?, Any> {
    override fun invoke(obj: Any, obj2: Any?): Any {
        when (this.type) {
            0 -> {
                val composer = obj as Composer
                // For example, flags 2 skip when the composer allows it, while flags 0, 1 or 3
                // always emit.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here content must be a ClothingItemEntity and source a String, or the casts
                    // throw.
                    val categoryName = (this.content as ClothingItemEntity).category
                    val key = this.source as String
                    // A key equal to the item's category gets a check-mark prefix, so "Tops" on a
                    // Tops item renders "✓ Tops". Any other key renders unchanged.
                    app.tryon.ui2.Y0_2.b(
                        if (key == categoryName) StringFormatter.concat("✓ ", key) else key,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(androidx.compose.material3.LocalTypography) as androidx.compose.material3.Typography).labelLarge,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
            }
            1 -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Source supplies the body through its X field, and content is passed to it as
                    // the argument.
                    val body = (this.source as p2.n_2).X
                    body.invoke(this.content as androidx.navigation.NavBackStackEntry, composer, 0)
                }
            }
            2 -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val body = this.content as androidx.compose.runtime.internal.ComposableLambdaImpl
                    // Content must already be an androidx.compose.runtime.internal.ComposableLambdaImpl body, which is rendered inside the
                    // container given by source.
                    ContentContainer.render(this.source as androidx.compose.runtime.saveable.SaveableStateHolder, body, composer, 0)
                }
            }
            else -> {
                val composer = obj as Composer
                if (((obj2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = this.source as androidx.navigation.NavBackStackEntry
                    // The entry's S field is cast to p2.h_2, so an entry holding another type
                    // throws ClassCastException here.
                    val destination = entry.S as p2.h_2
                    destination.W.b(this.content as U.j_2, entry, composer, 0)
                }
            }
        }
        // Every branch returns Unit to satisfy the Function2 return type.
        return Unit
    }
}
