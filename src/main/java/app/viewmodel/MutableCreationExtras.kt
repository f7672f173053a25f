/*
 * Seeds its map with another instance's entries, then reads values by key through an unchecked
 * cast.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras.Key

class MutableCreationExtras(initialExtras: CreationExtras = Empty) :
    CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
