/*
 * The date formats the screens and messages show: a month header, a wear-log date and a garment's
 * display date.
 */
package app.lookbook

import java.time.format.DateTimeFormatter

object DateFormats {
    /** For example "December 2026". */
    @JvmField val monthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    /** For example "Wed, Dec 16". */
    @JvmField val logDate: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d")

    /** For example "Dec 16, 2026". */
    @JvmField val displayDate: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
}
