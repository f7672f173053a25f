package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Factory method for the ViewModel.
 *
 * @param clazz the class of the [ViewModel] instantiated by this initializer.
 * @param initializer the lambda to create the [ViewModel].
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: KClass<T>,
    val initializer: (CreationExtras) -> T
)
