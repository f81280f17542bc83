/*
 * Holds the resume state for a suspended checkOption call on the view model. invokeSuspend records
 * the value it was resumed with and calls checkOption again, passing this object so the saved
 * label and fields travel with it.
 */
package app.payment2

import app.payment5.SelectPaymentMethodModel
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SelectPaymentContinuation(
    private val viewModel: SelectPaymentAndCouponViewModel2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label = 0
    var savedModel: SelectPaymentAndCouponViewModel2? = null
    var savedCoupon: SelectPaymentMethodModel? = null
    var savedFlag: Boolean = false
    var result: Any? = null
        private set

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flag the continuation as resumed so the state machine picks up where it stopped
        label = label or Int.MIN_VALUE
        return viewModel.checkOption(null, false, this)
    }
}
