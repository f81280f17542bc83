package navigation

import androidx.fragment.app.FragmentActivity
import app.error.ErrorInfo2
import app.ui.ErrorDialogs
import app.payment.data.RegularTicketPaymentRequiredData
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import ticketpayment.RegularTicketPaymentFragment

/**
 * Navigation of the ticket processing screen to what follows a ticket's load; the screen requires that it was
 * injected before it shows a ticket's next screen.
 */
class ProcessingParkingTicketNavigation {

    /** Shows why the ticket could not be loaded; closing the dialog closes the screen. */
    fun openTicketLoadFailed(activity: FragmentActivity, reason: Any?) =
        ErrorDialogs.showErrorDialog(activity, activity.supportFragmentManager, { activity.finish() }, reason as ErrorInfo2)

    /** Shows the payment of the loaded ticket [data] in the screen. */
    fun openTicketPayment(activity: ProcessingParkingTicketActivity, data: RegularTicketPaymentRequiredData) {
        activity.ensureNavigation()
        val fragment = RegularTicketPaymentFragment()
        fragment.regularTicketPaymentRequiredData = data
        activity.showFragment(fragment, "RegularTicketPaymentFragment")
    }
}
