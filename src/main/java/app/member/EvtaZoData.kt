package app.member

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the expired-membership prompt shows for a smart tag (sent to EvtaZoBtmSheetActivity as the extra
 * "SmartTagEvtaZoRequiredData"): when the membership expires, the member's name, and whether it renews by auto-pay.
 */
@Parcelize
data class EvtaZoData(
    val expiryDate: String?,
    val displayName: String?,
    val isAutoPay: Boolean?,
) : Parcelable
