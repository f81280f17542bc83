/*
 * Handles the processing activity's observed values, with caseIndex choosing the handler. Case 0
 * shows or hides the progress view. Cases 1 to 5 open a fragment: null data is skipped, then
 * ensureNavigation runs, the fragment is created, given its data and shown under a fixed tag. Case
 * 6 passes a transaction notification to the activity's router, and any other index shows an error
 * dialog. Every branch returns Unit.
 */
package app.processing.ticket

import android.view.View
import app.parking2.ParkingTicketFragment
import app.compose.factory.ActionThunk
import app.galvatix.GalvaTixFragment
import parking.pass.CynoNexModel
import app.parking.ticket.ParkingTicketRequiredData
import app.parking3.ParkingError
import app.payment.data.RegularTicketPaymentRequiredData
import app.ticket.UserGalvaTixRequiredData
import app.ticket.dialog.CreateGalvaTixFragment
import app.ticket.model.CreateGalvaTixRequiredData
import app.transaction.notification.TransactionNotificationModel
import app.ui.ErrorDialogs
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import cynonex.CynoNexFragment
import ticketpayment.RegularTicketPaymentFragment

/**
 * Observer callbacks of [ProcessingParkingTicketActivity]; [caseIndex] selects which one runs.
 */
class ProcessingActivityCallback(
    val activity: ProcessingParkingTicketActivity,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type its case expects, and a value of another type throws
     * ClassCastException, so the index must match what the observed source emits.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // This is a non-null cast, so a null value throws instead of hiding the progress view.
            val loading = p1 as Boolean
            val progress = activity.binding.progressView
            // GONE, not INVISIBLE, so the hidden view takes up no layout space.
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            Unit
        }
        1 -> {
            // This is a nullable cast: a null emission is ignored and the current screen stays as
            // it is.
            val data = p1 as CreateGalvaTixRequiredData?
            if (data != null) {
                // ensureNavigation runs before showFragment in every fragment case; keep that
                // order when adding cases.
                activity.ensureNavigation()
                val fragment = CreateGalvaTixFragment()
                fragment.requiredData = data
                activity.showFragment(fragment, "CreateGalvaTixFragment")
            }
            Unit
        }
        2 -> {
            val data = p1 as UserGalvaTixRequiredData?
            if (data != null) {
                activity.ensureNavigation()
                val fragment = GalvaTixFragment()
                fragment.ticket = data
                // The tag differs from the class name here and in case 4, so lookups by tag must
                // use this exact string.
                activity.showFragment(fragment, "UserGalvaTixFragment")
            }
            Unit
        }
        3 -> {
            val data = p1 as RegularTicketPaymentRequiredData?
            if (data != null) {
                activity.ensureNavigation()
                val fragment = RegularTicketPaymentFragment()
                fragment.requiredData = data
                activity.showFragment(fragment, "RegularTicketPaymentFragment")
            }
            Unit
        }
        4 -> {
            val data = p1 as ParkingTicketRequiredData?
            if (data != null) {
                activity.ensureNavigation()
                val fragment = ParkingTicketFragment()
                fragment.requiredData = data
                activity.showFragment(fragment, "UserWuzzParkingTicketFragment")
            }
            Unit
        }
        5 -> {
            val data = p1 as CynoNexModel?
            if (data != null) {
                activity.ensureNavigation()
                val fragment = CynoNexFragment()
                fragment.requiredData = data
                activity.showFragment(fragment, "CynoNexFragment")
            }
            Unit
        }
        6 -> {
            // Unlike cases 1 to 5, this is a non-null cast, so a null notification throws.
            val model = p1 as TransactionNotificationModel
            activity.transactionNotificationRouting.navigate(activity, model)
            Unit
        }
        else -> {
            // The error may be null and is passed on unchanged; a new ActionThunk is built for
            // each dialog.
            val error = p1 as ParkingError?
            ErrorDialogs.show(activity, activity.supportFragmentManager, ActionThunk(activity, 23), error)
            Unit
        }
    }
}
