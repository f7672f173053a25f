/*
 * Collects view-model initializers, one per class, and builds an InitializerViewModelFactory over
 * them in the order they were added.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder(initialCapacity: Int) {
    private val initializers = ArrayList<ViewModelInitializer<*>>(initialCapacity)

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(ViewModelInitializer(clazz, initializer))
    }

    fun build(): ViewModelProvider.Factory = InitializerViewModelFactory(*initializers.toTypedArray())
}
