package walletdata

import app.core2.ProviderHelpers
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * Asks a wallet's status page whether a payment went through: url is requested with paymentMethod
 * sent as the referer, and only status 200 counts.
 */
class PaymentStatusRequest(
    private val repository: NotificationRouter,
    private val paymentMethod: String,
    private val url: String
) {
    suspend operator fun invoke(): Result2 {
        val api = repository.primary as WalletApi
        val response = api.getUrlWithRefererAlt(paymentMethod, url)
        return if (response.isSuccessful && response.code() == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
