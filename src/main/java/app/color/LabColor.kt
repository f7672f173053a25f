/*
 * A colour in CIELAB: lightness l (0..100) and the a (green-red) and b (blue-yellow) axes.
 */
package app.color

data class LabColor(val l: Double, val a: Double, val b: Double)
