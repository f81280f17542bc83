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
    /** What the user pays for the booking: the total fee. */
    val amount: Int
        get() = totalFee
}
