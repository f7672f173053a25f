/*
 * Zero-argument supplier chosen by kind: 0 returns a fresh random UUID string on each call, and
 * every other kind returns null; the companion shares one instance of each kind.
 */
package app.async

import java.util.UUID
import kotlin.jvm.internal.Lambda

class RandomIdSupplier(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    companion object {
        @JvmField
        val UUID_SUPPLIER = RandomIdSupplier(0, 0)

        @JvmField
        val NULL_SUPPLIER = RandomIdSupplier(0, 1)

        @JvmField
        val EMPTY_SUPPLIER = RandomIdSupplier(0, 2)
    }
}
