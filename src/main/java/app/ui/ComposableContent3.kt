package app.ui

import androidx.compose.runtime.Composable

/** Composable content that takes one value from its host (a scaffold's padding, a scope). */
typealias ComposableContent3<T> = @Composable (T) -> Unit
