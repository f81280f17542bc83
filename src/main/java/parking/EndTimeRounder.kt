package parking

import app.parking4.QuarterHourRounder
import org.threeten.bp.LocalDateTime

/**
 * The default end of a new booking: one hour after the default start, the next quarter hour.
 */
class EndTimeRounder : QuarterHourRounder() {

    override fun roundToQuarterHour(): LocalDateTime = super.roundToQuarterHour().plusHours(1)
}
