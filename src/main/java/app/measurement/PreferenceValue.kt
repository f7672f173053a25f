/*
 * Holds one value whose meaning depends on the constructor: a lazily read string preference from a
 * SettingsStore keyed by name, a Uri-bound entry, a pair of lists, or per-table counters guarded
 * by a ReentrantLock. In the counter form, acquire and release adjust a LongArray by table id and
 * report when any counter crosses between 0 and 1; getValue and setValue need the preference form.
 */
package app.measurement

import android.net.Uri
import com.google.android.gms.internal.measurement.U1_2
import common.Checks
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

class PreferenceValue {

    /**
     * Holds the key name, a plain monitor object or the ReentrantLock, depending on the
     * constructor; each method casts it to the type it expects.
     */
    @JvmField
    val lock: Any?
    @JvmField
    var value: Serializable? = null
    @JvmField
    var owner: Any? = null
    @JvmField
    var loaded = false

    constructor(store: SettingsStore?, name: String?) {
        this.owner = store
        Checks.checkNotEmpty(name)
        this.lock = name
    }

    constructor(uri: Uri?, name: String?, value: String?, loaded: Boolean, replace: Boolean) {
        this.owner = uri
        this.lock = name
        this.value = value
        this.loaded = loaded
    }

    constructor() {
        this.lock = Any()
        this.value = ArrayList<Any?>()
        this.owner = ArrayList<Any?>()
        this.loaded = true
    }

    constructor(size: Int) {
        this.lock = ReentrantLock()
        this.value = LongArray(size)
        this.owner = BooleanArray(size)
    }

    /**
     * Adds one per id and returns true if any counter went from 0 to 1, e.g. counts [0, 2] with
     * ids [0, 1] become [1, 3] and return true; a repeated id is counted each time.
     */
    fun acquire(tableIds: IntArray): Boolean {
        val b = lock as ReentrantLock

        b.lock()
        return try {
            var invalidated = false
            val length = tableIds.size
            var i = 0
            while (i < length) {
                val id = tableIds[i]
                val cvid = this.value as LongArray
                val oldActive = cvid[id]
                cvid[id] = oldActive + 1
                if (oldActive == 0L) {
                    invalidated = true
                    loaded = true
                }
                i++
            }
            invalidated
        } finally {
            b.unlock()
        }
    }

    /**
     * Subtracts one per id and returns true when some counter went from 1 to 0, which also sets
     * loaded.
     */
    fun release(tableIds: IntArray): Boolean {
        val b = lock as ReentrantLock

        b.lock()
        try {
            var invalidated = false
            val length = tableIds.size
            var i_arr = 0
            while (i_arr < length) {
                val id = tableIds[i_arr]
                val cvid = this.value as LongArray
                val oldActive = cvid[id]
                cvid[id] = oldActive - 1
                if (oldActive == 1L) {
                    invalidated = true
                    loaded = true
                }
                i_arr++
            }
            return invalidated
        } finally {
            b.unlock()
        }
    }

    /**
     * Builds a U1_2 over this holder with the given name and long default.
     */
    fun newLongCondition(defaultValue: Long, name: String?): U1_2 {
        val l = defaultValue
        val g = U1_2.g
        return U1_2(this, name, l, 0)
    }

    fun newStringCondition(name: String?, defaultValue: String?): U1_2 {
        val g = U1_2.g
        return U1_2(this, name, defaultValue, 3)
    }

    fun newBooleanCondition(name: String?, defaultValue: Boolean): U1_2 {
        val z = defaultValue
        val g = U1_2.g
        return U1_2(this, name, z, 2)
    }

    fun getValue(): String? {
        // The preference is read only on the first call; a missing key caches null and sets
        // loaded, so later calls return null without rereading.
        if (!loaded) {
            loaded = true
            value = (owner as SettingsStore).preferences().getString(lock as String?, null)
        }
        return value as String?
    }

    fun setValue(c: String?) {
        val editor = (owner as SettingsStore).preferences().edit()
        editor.putString(lock as String?, c)
        // apply() writes to disk asynchronously, while value is cached here at once; loaded is
        // left unchanged.
        editor.apply()
        value = c
    }
}
