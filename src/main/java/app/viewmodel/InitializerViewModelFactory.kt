/*
 * Builds a ViewModel by scanning the initializers, in the order given, for the first whose KClass
 * equals the Kotlin class of the requested class, then calls its lambda with the extras. The
 * unchecked cast holds because each lambda returns its own clazz type. When nothing matches, it
 * throws IllegalArgumentException naming the class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory, which simply takes initializers array. When asked to create a ViewModel of a class,
 * initializer with the same class will be executed.
 * If the ViewModel class matches multiple initializers, only the first is executed.
 */
class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kClass = modelClass.kotlin
        return initializers
            .firstOrNull { it.clazz == kClass }
            ?.initializer
            ?.let {
                @Suppress("UNCHECKED_CAST")
                it(extras) as T
            }
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${kClass.qualifiedName}"
            )
    }
}
