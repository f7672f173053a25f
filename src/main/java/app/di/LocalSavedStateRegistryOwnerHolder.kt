/*
 * Supplies the CompositionLocal for the saved-state registry owner. It prefers the one read
 * reflectively from Compose UI and otherwise creates a static local whose default factory throws
 * when no value is provided.
 */
package app.di

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.savedstate.SavedStateLocals

object LocalSavedStateRegistryOwnerHolder {
    // Reuses the platform CompositionLocal unless it is missing or deprecated.
    @Suppress("UNCHECKED_CAST")
    val LocalSavedStateRegistryOwner: ProvidableCompositionLocal<Any?> =
        (
            runCatching {
                // A missing class, a missing getter or a result of the wrong type all yield null
                // through runCatching and as?, which falls through to the fallback local.
                val clazz = SavedStateLocals::class.java.classLoader!!
                    .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                val method = clazz.getMethod("getLocalSavedStateRegistryOwner")
                // invoke(null) works because the getter is a static top-level Kotlin function.
                method.takeIf { m -> m.annotations.none { it is Deprecated } }
                    ?.invoke(null) as? ProvidableCompositionLocal<Any?>
            }.getOrNull()
        )
            ?: staticCompositionLocalOf(ServiceProviders(0))
}
