/*
 * Maps font sizes between sp and dp by interpolating over two parallel tables, where entry i of
 * one table pairs with entry i of the other. Both directions use the same interpolation helper
 * with the table roles swapped, and equality, hashing and printing work on array contents rather
 * than array identity.
 */
package app.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as Converter
import app.measurement.ProtocolUtils

/**
 * Converts between sp and dp units for font scaling, using two tables of paired values.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : Converter {
    init {
        // The tables are paired by index, so a length mismatch or an empty table fails
        // construction with IllegalArgumentException.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size > 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        // This is the reverse lookup: dp is placed within toDpValues and the answer is read from
        // the matching positions in fromSpValues.
        return ProtocolUtils.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return ProtocolUtils.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}, " +
                "toDpValues=${toDpValues.contentToString()}" +
                "}"
    }
}
