package app.callbacks

import app.quickbook.extend.ExtendQuickBookFragment
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.wuzz_approval.GarnoVelActivity
import app.navigation.AppNavigator as BarcodeWriter
import ticketpayment.RegularTicketPaymentFragment

/**
 * Dispatches on kind to one of twelve callbacks; target and both arguments must have the types the
 * chosen branch casts to, or invoke throws ClassCastException. Every branch returns Unit.
 */
class MultiActionFunction(val target: Any, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when(kind) {
            2 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                val fragment = target as RegularTicketPaymentFragment
                // Fails early when the navigation has not been injected yet.
                fragment.regularTicketPaymentNavigation
                val activity = fragment.requireActivity()
                BarcodeWriter.openPaymentWebView(activity, paymentUrl, paymentMethod, fromRegularTicket = true)
                return Unit
            }
            7 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                (target as ExtendQuickBookFragment).handleQuickBookPaymentRouting.startPaymentActivity(paymentMethod, paymentUrl)
                return Unit
            }
            8 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                val activity = target as GarnoVelActivity
                activity.viewModel
                BarcodeWriter.openPaymentWebView(activity, paymentUrl, paymentMethod, null)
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
