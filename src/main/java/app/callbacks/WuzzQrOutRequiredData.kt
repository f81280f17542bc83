package app.callbacks

import app.ovo.Wallet

/**
 * Values needed for a Wuzz QR-out: identifiers, wallet and point usage,
 * and the coupon and vehicle details.
 */
data class WuzzQrOutRequiredData(
    val accByDate: String?,
    val ticketNumber: String?,
    val wallet: Wallet?,
    val isPointUsed: Boolean,
    val couponCode: String?,
    val vehicleType: String?,
    val plateNumber: String?,
    val couponSource: String?,
    val couponInfo: String?,
)
