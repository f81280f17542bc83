/*
 * Passes coupon details to the wallet repository, replacing each null with an empty string before
 * saving.
 */
package app.points.usecase

import app.wallet3.WalletRepository

class ApiRequestSender(
    private val client: WalletRepository
) {
    suspend fun sendRequest(couponCode: String?, couponImageUrl: String?, couponUrl: String?) {
        client.saveCoupon(couponImageUrl ?: "", couponCode ?: "", couponUrl ?: "")
    }

}
