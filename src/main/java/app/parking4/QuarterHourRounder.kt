/*
 * Returns the local time of the next quarter-hour mark after now, as an open method that
 * subclasses may override.
 */
package app.parking4

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Rounds the current time up to the next quarter-hour boundary.
 */
open class QuarterHourRounder() {

    /**
     * The marker value is not used, so this builds the same object as the no-argument constructor.
     */
    constructor(marker: Int) : this()

    open fun roundToQuarterHour(): LocalDateTime {
        val now = LocalDateTime.now()
        val rawMinute = now.minute
        val myTimeRounded = now.withMinute(0).withSecond(0)
        val zonedDateTime = when {
            // A minute already on a mark still moves ahead, e.g. 10:00 gives 10:15 and 10:47 gives
            // 11:00.
            rawMinute >= 0 && rawMinute < 15 -> myTimeRounded.plusMinutes(15L)

            rawMinute >= 15 && rawMinute < 30 -> myTimeRounded.plusMinutes(30L)

            rawMinute >= 30 && rawMinute < 45 -> myTimeRounded.plusMinutes(45L)

            rawMinute >= 45 && rawMinute < 60 -> myTimeRounded.plusMinutes(60L)

            else -> null
        }
        // Truncation drops the nanoseconds that withSecond(0) keeps.
        return zonedDateTime!!.truncatedTo(ChronoUnit.SECONDS)
    }
}
