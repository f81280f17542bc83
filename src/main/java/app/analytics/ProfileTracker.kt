package app.analytics

import app.eventhub.AnalyticsHub
import app.tracking.post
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
        sendProfile(memberIdSource.repository.fetchMemberId().toString())
    }

    suspend fun sendProfile(
        memberId: String,
    ) {
        AnalyticsHub.eventSink.send(
            memberId,
            mapOf(
                "MOBILE" to msisdnSource.fetchInfo(),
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
        // Writes into the caller's map and replaces any values already stored under these keys.
        with(attributes) {
            put("memberId", memberIdSource.repository.fetchMemberId().toString())
            put("deviceID", deviceIdSource.fetchInfo())
            if (isMsisdnTracked) {
                put(
                    "msisdn",
                    msisdnSource.fetchInfo().ifEmpty { "-" },
                )
            }
        }
        AnalyticsHub.eventSink.post(eventName, attributes = attributes)
    }

    suspend fun trackIdentified(memberId: String) {
        // The flag is set only after sendProfile returns. If sending throws, the profile is sent
        // again on the next call.
        if (analyticsFlagsBackup.platformRepository.store.isFlagSet("ANALYTIC_IDENTIFIED")) return
        sendProfile(memberId)
        analyticsFlags.platformRepository.store.setFlag("ANALYTIC_IDENTIFIED", true)
    }
}
