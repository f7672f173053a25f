/*
 * Lets hand-compiled Compose code written in Kotlin (code that passes its Composer explicitly) run
 * a @Composable: Kotlin resolves a composable call by its Kotlin signature, so such code wraps the
 * call in a composable lambda and invokes that lambda through its JVM type (Composer, Int) -> R.
 */
package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
fun <R> Composer.call(content: @Composable () -> R): R = (content as (Composer, Int) -> R)(this, 0)

/**
 * A composable lambda (ComposableLambdaImpl) under the composable function type the caller needs.
 * A plain `as` to a function type first checks the arity, taken from the first FunctionN the
 * class implements (Function2 for ComposableLambda), so it throws for any other arity; this cast
 * is left unchecked, and ComposableLambda implements every arity.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asComposable(): T = this as T
