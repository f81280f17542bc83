package app.payment

import app.core2.ProviderHelpers
import app.network.api.ApiService
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.payment_data.dto.OvoExpiredResponse
import com.selvinor.payment_webview.VerifyPaymentResponse

/**
 * Asks the payment backend how a web payment ended. The page the wallet returned to is requested,
 * with the previous redirect page as referer when there is one; its JSON answer becomes a
 * VerifyPaymentResponse and, for an expired OVO token, the OvoExpiredResponse with the new page.
 */
class PaymentRepository(private val api: ApiService) {

    suspend fun verifyPayment(paymentResultUrl: String, redirectUrl: String?): Result2 {
        val response = if (redirectUrl != null) {
            api.fetchWithReferer(redirectUrl, paymentResultUrl)
        } else {
            api.fetchByKey(paymentResultUrl)
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Success(
                Pair(
                    VerifyPaymentResponse(
                        status = body["status"] as String?,
                        redirectUrl = body["redirectUrl"] as String?,
                        type = body["type"] as String?,
                    ),
                    OvoExpiredResponse(body["ovoRedirectUrl"] as String?),
                )
            )
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
