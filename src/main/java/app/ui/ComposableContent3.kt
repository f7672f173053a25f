package app.ui

import androidx.compose.runtime.Composable

/** Composable content that takes one value from its host (a scaffold's padding, a scope). */
fun interface ComposableContent3<T> {
    @Composable
    operator fun invoke(value: T)
}
