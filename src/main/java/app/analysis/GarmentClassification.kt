/*
 * An immutable value that holds one garment's classification as five strings, compared by value.
 */
package app.analysis

data class GarmentClassification(
    val category: String,
    val subCategory: String,
    val fabricWeight: String,
    val formality: String,
    val sleeveFit: String
)
