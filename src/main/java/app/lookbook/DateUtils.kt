/*
 * Local-calendar day helpers shared by the wear log and outfit code: days are counted as epoch
 * days (LocalDate.toEpochDay) in the device's time zone.
 */
package app.lookbook

import java.time.LocalDate

object DateUtils {
    fun todayEpochDay(): Long = LocalDate.now().toEpochDay()
}

object TimeUtils {
    /** Today as an epoch day, in the same units as WearLogEntity.dateEpochDay. */
    fun now(): Long = DateUtils.todayEpochDay()
}
