package app.parking2

import kotlinx.coroutines.CoroutineScope
import app.ui.FragmentUtils

class OpenCallAnalyticsJob(@JvmField val fragment: ParkingTicketFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the named screen logs the event. Other screen names send nothing.
        if (fragment.screenName == "UserWuzzParkingTicketFragment") {
            FragmentUtils.logEvent(fragment.analyticApi, "Wuzz - Open Call", null, true)
        }
    }
}
