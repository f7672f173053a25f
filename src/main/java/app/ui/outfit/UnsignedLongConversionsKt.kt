/*
 * Converts a ULong to Double and to text in a given radix, splitting the value so that signed Long
 * arithmetic always stays in range.
 */
package app.ui.outfit

public inline fun ULong.toDouble(): Double {
    val high = (this shr Int.SIZE_BITS).toUInt().toDouble(); 
    return high * (UInt.MAX_VALUE.toDouble() + 1.0) + (toUInt().toDouble())
}

public inline fun ULong.toStringRadix(radix: Int): String {
    if (this.toLong() >= 0L) {
        return toLong().toString(radix)
    }
    // Halving first keeps the dividend below 2^63. The doubled quotient falls short by at most
    // one, which the check below corrects.
    val quotient = ((this shr 1) / radix.toULong()).toLong() shl 1
    var remainder = this - radix.toULong() * quotient.toULong()
    if (remainder >= radix.toUInt()) {
        remainder -= radix.toUInt()
        return (quotient + 1).toString(radix) + remainder.toLong().toString(radix)
    }
    return quotient.toString(radix) + remainder.toLong().toString(radix)
}
