/*
 * Sends member identity and events to PostHog. trackMember and trackIdentified go through
 * sendProfile, which identifies the member with the MSISDN and email. track goes through
 * fillDeviceInfo, which adds the member ID, the device ID and optionally the MSISDN to the event
 * properties before capturing the event. trackIdentified is gated by the ANALYTIC_IDENTIFIED
 * boolean.
 */
package app.analytics

import com.posthog.PostHog
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions

class ProfileTracker(
    val memberIdSource: SignupActions,
    val msisdnSource: ProfileInfoProvider,
    val emailSource: SignupActions,
    val deviceIdSource: ProfileInfoProvider,
    val analyticsFlags: AppStateRepository,
    val analyticsFlagsBackup: AppStateRepository,
) {

    suspend fun trackMember() {
        sendProfile(memberIdSource.repository.getMemberId().toString())
    }

    suspend fun sendProfile(
        memberId: String,
    ) {
        // Both values are read at call time. fetchInfo's result is cast to String, so any other
        // type throws ClassCastException before identify runs.
        PostHog.identify(
            memberId,
            mapOf(
                "MOBILE" to msisdnSource.fetchInfo() as String,
                "emailAddress" to emailSource.lookup(),
            ),
            null,
        )
    }

    suspend fun fillDeviceInfo(
        eventName: String,
        attributes: HashMap<String, Any>,
        isMsisdnTracked: Boolean,
    ) {
        // The caller's HashMap is modified in place, so it keeps these keys afterwards, and any
        // existing memberId, deviceID or msisdn entries are overwritten.
        with(attributes) {
            put("memberId", memberIdSource.repository.getMemberId().toString())
            put("deviceID", deviceIdSource.fetchInfo() as String)
            if (isMsisdnTracked) {
                // An empty MSISDN is stored as "-" (for example "" becomes "-"), the same
                // placeholder track uses for absent values.
                put(
                    "msisdn",
                    (msisdnSource.fetchInfo() as String).ifEmpty { "-" },
                )
            }
        }
        PostHog.capture(eventName, properties = attributes)
    }

    /** Sends the event [eventName] with [attributes] (an absent value as "-"), the member and the device added. */
    suspend fun track(eventName: String, attributes: Map<String, Any?>) =
        fillDeviceInfo(eventName, HashMap(attributes.mapValues { it.value ?: "-" }), false)

    suspend fun trackIdentified(memberId: String) {
        // Returns without identifying when the flag reads true in analyticsFlagsBackup. The flag
        // is written only after sendProfile returns, so an identify that throws leaves it
        // unwritten.
        if (analyticsFlagsBackup.platformRepository.holder.getBoolean("ANALYTIC_IDENTIFIED")) return
        sendProfile(memberId)
        analyticsFlags.platformRepository.holder.putBoolean("ANALYTIC_IDENTIFIED", true)
    }
}
