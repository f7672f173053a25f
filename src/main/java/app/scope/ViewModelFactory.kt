/*
 * Builds every view model requested through this single factory by looking up an initializer for
 * the requested class and passing it to WardrobeViewModel.fromInitializer, then casting the result
 * unchecked to the requested type T.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.WardrobeViewModel
import app.ui.outfit.ViewModelInitializers
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return WardrobeViewModel.fromInitializer(
            ViewModelInitializers.initializerFor(modelClass)
        ) as T
    }
}
