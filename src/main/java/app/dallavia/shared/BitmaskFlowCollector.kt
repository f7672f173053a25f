/*
 * The returned suspend block emits each id through b, one Long per call. An o_2 with no array part
 * and two zero masks emits nothing.
 */
package app.dallavia.shared

import G0.o_2

/**
 * Builds the ids held by [set]: first those of its array part, then the set bits of its
 * lower and upper 64-bit masks, offset from its base id.
 */
fun bitmaskFlowCollector(set: o_2): suspend Z5.g_2<Long>.() -> Unit = {
    val upperSet = set.R
    val lowerBound = set.T
    val lowerSet = set.S
    val ids = set.U
    if (ids != null) {
        for (id in ids) {
            b(id)
        }
    }
    if (lowerSet != 0L) {
        for (index in 0 until 64) {
            if ((lowerSet and (1L shl index)) != 0L) {
                // Lower bit i stands for lowerBound + i, so mask 0b101 with base 100 emits 100 and
                // 102.
                b(lowerBound + index)
            }
        }
    }
    if (upperSet != 0L) {
        for (index in 0 until 64) {
            if (((1L shl index) and upperSet) != 0L) {
                // Upper bit i maps to lowerBound + 64 + i, so bit 0 with base 100 emits 164.
                b(lowerBound + index + 64)
            }
        }
    }
}
