/*
 * Asks the view model's payment repository to verify a reference and code, then reports the
 * outcome through one of the model's events.
 */
package app.paymentwebview

import app.payment4.OvoSessionExpiredException
import app.payment4.PaymentError
import app.result.Failure
import app.result.Success
import com.selvinor.payment_webview.PaymentWebViewViewModel

class VerifyPaymentAction(private val model: PaymentWebViewViewModel, private val reference: String, private val code: String) {
    suspend fun invoke() {
        when(val result = model.paymentRepository.verifyPayment(reference, code)) {
            is Success ->model.backEvent.setValue(result.value)
            is Failure ->{
                val err = result.reason as PaymentError
                // A session-expired failure is not reported as an error. Its regenerate URL is
                // stored as the fallback URL and sent as a wallet URL event.
                if (err is OvoSessionExpiredException) {
                    val reportErrorMessage = err.regenerateUrl
                    model.fallbackUrl = reportErrorMessage
                    model.walletUrlEvent.setValue(reportErrorMessage)
                } else {
                    model.errorEvent.setValue(err)
                }
            }
        }
    }
}
