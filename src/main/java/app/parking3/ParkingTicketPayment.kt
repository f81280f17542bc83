/*
 * Holds one parking ticket's payment record, with nearly every field nullable, and derives the
 * payment state from the status string and the wallet type. The redirect link depends on the
 * wallet's flags, and the pending check depends on that link. A pending ticket with no matching
 * link therefore does not count as awaiting redirect.
 */
package app.parking3

import app.account.Account2
import app.ovo.Wallet
import app.review2.Review
import app.violations.VehicleInfo

data class ParkingTicketPayment(

    val uuid:String?,
    val vehicle: VehicleInfo?,
    val wallet: Wallet?,
    val ticketNumber: String?,
    val parkingLocation: String?,
    val checkinTime: String?,
    val checkoutTime: String?,
    val parkingFee: Long?,
    val id: Int?,
    val midtransToken: String?,
    val midtransRedirectUrl: String?,
    private val durationInMinutes: Int?,
    private val gopayQrcodeUrl: String?,
    val gopayDeeplinkUrl: String?,
    val paymentStatus: String?,
    val paymentRefNumber: String?,
    val paymentStatusMessage: String?,
    val duration: String?,
    val reservationId: Int?,
    val gracePeriod: Int?,
    val ticketStatus: String?,
    val appliedDiscountAmount: Long?,
    val totalParkingFee: Long?,
    val subTotalCharge: Long?,
    val mdrFee: Long?,
    val convenienceFee: Long?,
    val currentTotalParkingFee: Long?,
    val reservationUuid: String?,
    val ovoRedirectUrl: String?,
    val wsPaymentStatus: String?,
    private val account:Account2?,
    val locationId:Int?,
    val deviceId:String?,
    val review:Review?,
    // Always left unset; kept for equality and string output
    val walletIdentifier : String? = null,
    val shopeePayRedirectUrl:String?,
    val reservationRefCode:String?,
    val estTotalCharge: Long?,
    private val qiqo: Boolean,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
    val insuranceFee: Int?,
    val insuranceType: String?,
    val couponCode: String?,
    val checkInType: String?,
    val checkOutType: String?



    ){

    /**
     * Tests the wallet flags in the order GoPay, Midtrans, ShopeePay, OVO, and the first true flag
     * wins; a null wallet, or one with no flag set, gives null.
     */
    fun getRedirectUrl(): String? {
        return wallet?.let {
            when {
                it.isGopay -> gopayDeeplinkUrl
                it.isMidtrans -> midtransRedirectUrl
                it.isShopeePay -> shopeePayRedirectUrl
                it.isOvo -> ovoRedirectUrl
                else -> null
            }
        }
    }

    fun isQiqo(): Boolean {
        return qiqo
    }

    /**
     * True only when the status is exactly PENDING and the link is non-empty; for example, PENDING
     * with a GoPay wallet but a null gopayDeeplinkUrl gives false.
     */
    fun isAwaitingRedirect(): Boolean {
        return paymentStatus == "PENDING" && !getRedirectUrl().isNullOrEmpty()
    }

    /**
     * Matching is exact and case-sensitive, so a null status or PENDING is neither failed nor
     * successful.
     */
    fun isFailed():Boolean{
        return paymentStatus in listOf("FAILED", "UNKNOWN", "CLOSED")
    }

    fun isSuccess(): Boolean {
        return paymentStatus == "SUCCESS"
    }

}
