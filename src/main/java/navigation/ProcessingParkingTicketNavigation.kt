package navigation

import androidx.fragment.app.FragmentActivity
import app.error.ErrorInfo2
import app.ui.ErrorDialogs
import app.payment.data.RegularTicketPaymentRequiredData
import app.transaction.notification.TransactionNotificationModel
import app.transaction.notification.TransactionNotificationRouting
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import ticketpayment.RegularTicketPaymentFragment
import cynonex.CynoNexFragment
import parking.pass.CynoNexModel
import app.galvatix.GalvaTixFragment
import app.ticket.UserGalvaTixRequiredData
import app.ticket.dialog.CreateGalvaTixFragment
import app.ticket.model.CreateGalvaTixRequiredData
import app.callbacks.ParkingTicketFragment
import parking.UserWuzzParkingTicketRequiredData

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

    /** Opens what the ticket's payment notification [model] tells of (a paid ticket: its receipt). */
    fun openPaymentCompleted(activity: FragmentActivity, model: TransactionNotificationModel) =
        TransactionNotificationRouting().navigate(activity, model)

    /** Shows the exit pass [model] of a paid ticket in the screen. */
    fun openExitPass(activity: ProcessingParkingTicketActivity, model: CynoNexModel) {
        activity.ensureNavigation()
        val fragment = CynoNexFragment()
        fragment.goToDetailArticle = model
        activity.showFragment(fragment, "CynoNexFragment")
    }

    /** Shows the user's digital ticket [data] in the screen (the ticket read afresh from the ticket service). */
    fun openUserGalvaTix(activity: ProcessingParkingTicketActivity, data: UserGalvaTixRequiredData) {
        activity.ensureNavigation()
        val fragment = GalvaTixFragment()
        fragment.ticket = data
        activity.showFragment(fragment, "UserGalvaTixFragment")
    }

    /** Opens the create-digital-ticket screen for the scanned ticket [data]: the user picks how it is paid at the exit. */
    fun openCreateGalvaTix(activity: ProcessingParkingTicketActivity, data: CreateGalvaTixRequiredData) {
        activity.ensureNavigation()
        val fragment = CreateGalvaTixFragment()
        fragment.requiredData = data
        activity.showFragment(fragment, "CreateGalvaTixFragment")
    }

    /** Shows the Wuzz member's ticket [data] (checked in with a smart tag) in the screen, to be paid there. */
    fun openWuzzTicket(activity: ProcessingParkingTicketActivity, data: UserWuzzParkingTicketRequiredData) {
        activity.ensureNavigation()
        val fragment = ParkingTicketFragment()
        fragment.requiredData = data
        // The tag is passed as is and does not follow the fragment's class name.
        activity.showFragment(fragment, "UserWuzzParkingTicketFragment")
    }
}
