/*
 * Wraps a numeric font weight in the range 1..1000, with equality and ordering based only on that
 * number, and offers shared constants for the common named weights.
 */
package app.font

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Construction throws IllegalArgumentException outside 1..1000, so every instance,
        // including each constant, holds a valid weight.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? FontWeight)?.weight == weight
    }

    override fun hashCode(): Int {
        // The weight is a unique hash that agrees with equals, which compares only the weight.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)

        val SemiBoldAlias = SemiBold
        val Bold = FontWeight(700)
        val Black = FontWeight(900)

        private val VALUES = listOf(
            FontWeight(100),
            FontWeight(200),
            FontWeight(300),
            Normal,
            Medium,
            SemiBoldAlias,
            Bold,
            FontWeight(800),
            Black,
        )
    }
}
