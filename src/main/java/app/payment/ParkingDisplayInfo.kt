package app.payment

/**
 * The fees of a quick booking as its payment summary shows them, in rupiah, in the order the fee
 * calculation returns them; a fee the backend leaves out is 0.
 */
data class ParkingDisplayInfo(
    val quickbookFee: Int,
    val subTotalFee: Int,
    val convenienceFee: Int,
    val platformFee: Int,
    val extensionFee: Int,
    val appliedDiscountAmount: Int,
    val penaltyFee: Int,
    val totalFee: Int,
    val actualPlatformFee: Int,
) {
    /**
     * The fees under the names the ongoing booking's loader (app.zaldevio.BookingStatusLoader) gives them: the
     * extension fee and discount as the booking carries them (absent is 0), the fee to pay before charges and the
     * booking's own fee.
     */
    constructor(
        totalExtensionFee: Int?,
        convenienceFee: Int,
        feeToPay: Int,
        totalAmount: Int,
        appliedDiscount: Int?,
        payoutAmount: Int,
        platformFee: Int,
        adjustedPrice: Int,
        actualPlatformFee: Int,
    ) : this(
        payoutAmount, feeToPay, convenienceFee, platformFee, totalExtensionFee ?: 0, appliedDiscount ?: 0,
        adjustedPrice, totalAmount, actualPlatformFee,
    )

    /** What the user pays for the booking: the total fee. */
    val amount: Int
        get() = totalFee

    /** The fee lines as the payment details card (PaymentDetailsFragment) names them. */
    val baseFee: Int get() = subTotalFee
    val serviceFee: Int get() = convenienceFee
    val tax: Int get() = penaltyFee
    val discount: Int get() = appliedDiscountAmount
    val total: Int get() = totalFee

    /** The listed platform fee and the one charged, as FeeDetailsRenderer shows them. */
    val feeItems: Int get() = platformFee
    val extraItems: Int get() = actualPlatformFee
}
