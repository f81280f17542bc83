package app.callbacks

import app.quickbook.extend.ExtendQuickBookFragment
import com.selvinor.create_quick_book.AldeTecActivity

/**
 * Dispatches on kind to one of twelve callbacks; target and both arguments must have the types the
 * chosen branch casts to, or invoke throws ClassCastException. Every branch returns Unit.
 */
class MultiActionFunction(val target: Any, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when(kind) {
            7 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                (target as ExtendQuickBookFragment).handleQuickBookPaymentRouting.startPaymentActivity(paymentMethod, paymentUrl)
                return Unit
            }
            11 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                (target as AldeTecActivity).handlePaymentRouting.startPaymentActivity(paymentMethod, paymentUrl)
                return Unit
            }
        }
    }
}
