/*
 * Carries a ticket's computed price breakdown as nullable Int amounts, with the wallet and
 * insurance it was priced for and a membership-coupon flag.
 */
package app.parking3

import app.insurance.Insurance
import app.ovo.Wallet

data class ParkingTicketPriceCalculated(
    val actualPlatformFee: Int?,
    val convenienceFee: Int?,
    val discountConvenienceFee: Int?,
    val appliedDiscountAmount: Int?,
    val fee: Int?,
    val insurance: Insurance?,
    val mdrFee: Int?,
    val mdrFeeUser: Int?,
    val mdrPaidBy: String?,
    val wallet: Wallet?,
    val platformFee: Int?,
    val totalAmount: Int?,
    val uuid: String?,
    val isUseCouponMembership:Boolean
)
