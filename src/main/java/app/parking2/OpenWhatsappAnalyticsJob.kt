/*
 * Coroutine body that logs an open-WhatsApp analytics event with empty properties, but only when
 * the fragment's screen name equals one literal.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class OpenWhatsappAnalyticsJob(@JvmField val fragment: ParkingTicketFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.screenName == "UserWuzzParkingTicketFragment") {
            fragment.analyticApi.fillDeviceInfo("Wuzz - Open Whatsapp", HashMap(), true)
        }
    }
}
