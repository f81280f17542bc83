/*
 * Routes a two-argument callback to one of several screens: the integer kind picks the branch, and
 * the stored target is cast to the screen type that branch expects. Kinds 0 and 1 take a nullable
 * payment-method model and a Boolean, store them on the screen's view model and launch a request.
 * Kinds 2, 7, 8 and 11 take a payment URL and a method string and start payment on that screen.
 * Any other kind does nothing, and a target or argument of the wrong type throws
 * ClassCastException.
 */
package app.callbacks

import app.quickbook.extend.ExtendQuickBookFragment
import app.ui.actions.ActionHandler
import app.payment5.SelectPaymentMethodModel
import app.galvatix.GalvaTixFragment
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.wuzz_approval.GarnoVelActivity
import app.navigation.AppNavigator
import ticketpayment.RegularTicketPaymentFragment

/**
 * Kind is fixed for each instance, so one instance only ever runs one branch, and target must be
 * that branch's screen type.
 */
class MultiActionFunction(val target: Any, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when(kind) {
            0 -> {
                // The model may be null, but the Boolean cast below is non-null, so a null second
                // argument throws.
                val model = first as SelectPaymentMethodModel?
                val isSelected = second as Boolean
                val fragment = target as ParkingTicketFragment
                // A Midtrans method is handled as a pick in the ticket's payment panel is (its
                // explanatory dialog, MultiActionFunction.2.kt, waits on its strings); the view
                // model's selection is left unchanged.
                if (model != null && model.isMidtrans) {
                    TicketScreenHandler(fragment, 8)(model)
                } else {
                    val viewModel = fragment.viewModel
                    // The previous selection is read before it is overwritten, so the handler
                    // receives the old value along with the new flag. Reordering these lines would
                    // pass the new model instead.
                    val tag = viewModel.selectedPaymentMethod
                    viewModel.selectedPaymentMethod = model
                    viewModel.paymentMethodChecked = isSelected
                    val action = ActionHandler(2, viewModel, model)
                    viewModel.launchRequest(PaymentSelectionHandler(viewModel, tag, isSelected, 0), action)
                }
                return Unit
            }
            1 -> {
                val model = first as SelectPaymentMethodModel?
                val value = second as Boolean
                val viewModel = (target as GalvaTixFragment).viewModel
                // Follows the same order as kind 0: the old ticketData is captured first, and the
                // handler is built with mode 1 instead of 0.
                val tag = viewModel.ticketData
                viewModel.ticketData = model
                viewModel.isBarcodeMode = value
                val action = ActionHandler(5, viewModel, model)
                viewModel.launchRequest(PaymentSelectionHandler(viewModel, tag, value, 1), action)
                return Unit
            }
            2 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                val fragment = target as RegularTicketPaymentFragment
                // Fails early when the navigation has not been injected yet.
                fragment.regularTicketPaymentNavigation
                val activity = fragment.requireActivity()
                // Passes fromRegularTicket = true, whereas kind 8 passes null for the same
                // parameter.
                AppNavigator.openPaymentWebView(activity, paymentUrl, paymentMethod, fromRegularTicket = true)
                return Unit
            }
            7 -> {
                // The URL arrives as the first argument but goes second to startPaymentActivity,
                // after the method.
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
                AppNavigator.openPaymentWebView(activity, paymentUrl, paymentMethod, null)
                return Unit
            }
            11 -> {
                // As in kind 7, the method is passed before the URL.
                val paymentUrl = first as String
                val paymentMethod = second as String
                (target as AldeTecActivity).handlePaymentRouting.startPaymentActivity(paymentMethod, paymentUrl)
                return Unit
            }
        }
    }
}
