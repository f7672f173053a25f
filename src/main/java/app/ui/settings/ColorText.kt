/*
 * The text form of a packed Compose colour, for this package's Java value classes: Java cannot
 * name Color's own toString-impl.
 */
@file:JvmName("ColorText")

package app.ui.settings

import androidx.compose.ui.graphics.Color

fun colorText(packed: Long): String = Color(packed.toULong()).toString()
