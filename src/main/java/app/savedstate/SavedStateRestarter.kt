/*
 * Adds a list of class names to the saved state under a fixed key, registering itself with the
 * registry as soon as it is constructed.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter(registry: SavedStateRegistry) : SavedStateRegistry.SavedStateProvider {
    val classesToRestore: MutableSet<String> = mutableSetOf()

    init {
        // Registering a second instance on the same registry would throw, because the key is
        // already taken.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    /**
     * Copies the set into a new ArrayList on each save, so later changes show up only in the next
     * save.
     */
    override fun saveState(): Bundle {
        return bundleOf().apply {
            putStringArrayList(
                "classes_to_restore",
                ArrayList(classesToRestore)
            )
        }
    }
}
