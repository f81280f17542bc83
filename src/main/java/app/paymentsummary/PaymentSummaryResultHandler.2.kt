// PaymentSummaryResultHandler's else branch (a launcher's result that re-emits the stored method as a Pair on
// paymentMethodSelection, which the in-build view model holds as the method alone), moved unchanged. Left out.
package app.paymentsummary

import android.app.Activity
import androidx.activity.result.ActivityResult

internal class PaymentSummaryResultHandler2(private val fragment: PaymentSummaryFragment) {
    fun onActivityResult(result: ActivityResult) {
        when (0) {
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val model = fragment.viewModel
                    // The stored method is re-emitted with false so observers react again. Nothing
                    // is emitted when none is stored.
                    val paymentMethod = model.selectedPaymentMethod
                    if (paymentMethod != null) {
                        model.paymentMethodSelection.value = Pair(paymentMethod, false)
                    }
                }
            }
        }
    }
}
