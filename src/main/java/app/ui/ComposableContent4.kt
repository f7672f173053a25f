package app.ui

import androidx.compose.runtime.Composable

/** Composable content that takes two values from its host (a route's animation scope and back-stack entry). */
typealias ComposableContent4<A, B> = @Composable (A, B) -> Unit
