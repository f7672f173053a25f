/*
 * Keeps keyed extras in one insertion-ordered map that subclasses fill and read through get.
 * Equals, hashCode and toString are final and look only at that map, so instances of different
 * subclasses that hold the same entries compare equal.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras.Key
import java.util.LinkedHashMap

/**
 * Class for storing default data that will be passed to the [ViewModelProvider.Factory] for construction of
 * ViewModels.
 */
abstract class CreationExtras {
    val extras: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

    /**
     * Retrieve a property from the [CreationExtras]. The property is identified by using a unique reference of a
     * [Key] object.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreationExtras) return false

        return extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    /**
     * Empty [CreationExtras]
     */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
