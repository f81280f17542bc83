/*
 * Nullable fee amounts that TotalFeeFragment reads for its summary.
 */
package fee.summary

data class TotalFeeModel(
    val totalFee: Int?,
    val parkingFee: Int?,
    val couponFee: Int?,
    val platformFee: Int?,
    val actualPlatformFee: Int?
)
