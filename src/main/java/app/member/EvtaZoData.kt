package app.member

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the expired-member sheet acts on (sent to EvtaZoBtmSheetActivity as the extra "SmartTagEvtaZoRequiredData"),
 * under the names the sheet's view model reads: the TICKET_WUZZ_MEMBER_HAS_FEE push (app.notification.WuzzEvtaZoProcessor)
 * puts the ticket's uuid in [expiryDate] and the smart tag's uuid in [displayName], and whether the tag pays by
 * auto-pay in [isAutoPay]: an auto-pay member's dialog opens the ticket, another's offers auto-pay on the tag's page.
 */
@Parcelize
data class EvtaZoData(
    val expiryDate: String?,
    val displayName: String?,
    val isAutoPay: Boolean?,
) : Parcelable
