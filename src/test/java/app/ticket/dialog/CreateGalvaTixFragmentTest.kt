/*
 * Runs the create-digital-ticket screen inside the processing activity against a local backend
 * server, for agent tickets of members with a topped-up GOPAY wallet. Each test builds the
 * screen's argument from a ticket, opens the activity with it, and waits until the payment panel
 * shows a method and a pay button. It then presses pay or works the insurance row, and checks the
 * ticket's state on the server. The cases cover a plain ticket, one paid in the meantime, a
 * pay-by-plate ticket with its confirm sheet, and picking, locking and reloading the insurance.
 */
package app.ticket.dialog

import app.dialog.AlertDialogFragment
import app.galvatix.GalvaTixFragment
import app.navigation.AppNavigator
import app.ticket.model.CreateGalvaTixRequiredData
import app.ticket.summary.DetailSummaryFragment
import app.renberia.timeinfo.WuzzTimeFragment
import app.ui.card.CardBinding2
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.widget.CheckBox
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import insurance.select.InsuranceDetailFragment
import insurance.select.SelectInsuranceFragment
import selectinsurance.SelectInsuranceBottomSheet

/**
 * An agent's ticket that the scanner found waiting for its payment setting opens the create-digital-ticket screen;
 * the method picked on its payment panel is set at the ticket service, and the digital ticket is shown.
 */
@RunWith(RobolectricTestRunner::class)
class CreateGalvaTixFragmentTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** An agent's ticket of a member signed in with a topped-up GOPAY wallet. */
    private fun agentTicket(phone: String, plate: String, vehicleType: String = "CAR"): backend.TicketRoutes.Ticket {
        // The sign-in token goes straight into the top-up, so the member has a GOPAY balance
        // before the agent ticket is entered.
        server.topUp(server.signInApp(phone), "GOPAY", 100_000)
        return server.tickets.enter(1, vehicleType, plate, type = "AGENT")!!
    }

    /** Waits for [host]'s child fragment of type [T] to show its view. */
    private inline fun <reified T : androidx.fragment.app.Fragment> shownChild(host: androidx.fragment.app.Fragment, what: String): T {
        // The lookup runs on every wait step, so a fragment added late is still found; it counts
        // as shown only once its view exists.
        var shown: T? = null
        idleUntil({ "the $what never opened" }) {
            shown = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            shown?.view != null
        }
        return shown!!
    }

    /** Opens the screen as the scanner does for [ticket] and waits for its payment panel. */
    private fun open(ticket: backend.TicketRoutes.Ticket, isLpr: Boolean = false, insuranceType: String? = null, insuranceEditable: Boolean = true): ProcessingParkingTicketActivity {
        // What the scanner hands on for it (app.core.toVehicleDetails).
        val data = CreateGalvaTixRequiredData(
            ticket.uuid, null, ticket.locationId, ticket.locationName, ticket.checkin.toString(), ticket.number,
            "", "", insuranceType, ticket.vehicleType, false, insuranceEditable, 10, null, isLpr
        )
        // The argument rides in the launch intent the app's navigator builds, so the activity
        // opens as it does from the scanner.
        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), null, false, false, null, null, data)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()
        // Both conditions are waited on, so a later pay press uses a method that has already
        // loaded on the panel.
        idleUntil({ "the panel never loaded: ${texts(activity)}" }) {
            screen(activity)?.selectPaymentFragment?.viewModel?.uiState?.value?.currentPaymentMethod != null && hasTag(activity, "buttonPayPayment")
        }
        return activity
    }

    /**
     * The cast is nullable because a wait may poll before the fragment has been added.
     */
    private fun screen(activity: ProcessingParkingTicketActivity) =
        activity.supportFragmentManager.findFragmentByTag("CreateGalvaTixFragment") as CreateGalvaTixFragment?

    @Test
    fun thePanelsMethodIsSetOnTheTicketAndTheDigitalTicketShows() {
        val ticket = agentTicket("6281200009201", "B 921 GT")
        val activity = open(ticket)
        // The summary names where the vehicle is parked.
        val summary = screen(activity)!!.childFragmentManager.findFragmentByTag(DetailSummaryFragment::class.java.name)!!
        // Each child of the summary's root view is read as a TextView, and the first holds the
        // location name.
        val lines = (summary.requireView() as android.view.ViewGroup).let { v -> (0 until v.childCount).map { (v.getChildAt(it) as android.widget.TextView).text.toString() } }
        assertEquals(ticket.locationName, lines[0])
        // Below it, the change window: the payment and insurance can be changed for 10 minutes after check-in.
        val window = screen(activity)!!.childFragmentManager.findFragmentByTag(WuzzTimeFragment::class.java.name) as WuzzTimeFragment
        // The window ends at check-in plus the 10 minutes passed in the argument, in the device's
        // zone; a check-in at 09:55 local time gives 10:05.
        val until = java.time.format.DateTimeFormatter.ofPattern("HH:mm").format(ticket.checkin.atZone(java.time.ZoneId.systemDefault()).plusMinutes(10))
        assertEquals("The payment and insurance of this ticket can be changed for 10 minutes, until $until.", (window.binding!!.content as CardBinding2).text.text.toString())

        click(tagged(activity, "buttonPayPayment"))

        // The server marks the ticket SCANNED once its payment method is set, so this waits on the
        // server's state rather than on the screen.
        idleUntil({ "the ticket's payment was never set: ${texts(activity)}" }) { ticket.status == "SCANNED" }
        assertEquals("GOPAY", ticket.galvaTixMethod)
        idleUntil({ "the digital ticket never showed" }) {
            activity.supportFragmentManager.findFragmentByTag("UserGalvaTixFragment") is GalvaTixFragment
        }
    }

    @Test
    fun aTicketPaidMeanwhileShowsWhyAndStays() {
        val ticket = agentTicket("6281200009202", "B 922 GT", "MOTORCYCLE")
        val activity = open(ticket)
        // The ticket is marked paid on the server after the screen has loaded, so only the pay
        // press meets the changed status.
        ticket.status = "PAID"

        click(tagged(activity, "buttonPayPayment"))

        var dialog: AlertDialogFragment? = null
        idleUntil({ "the error never showed: ${texts(activity)}" }) {
            dialog = screen(activity)!!.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull()
            dialog != null
        }
        // The dialog carries the server's message, no method is recorded, and the digital ticket
        // screen never opens.
        assertEquals("This ticket is paid", dialog!!.message)
        assertNull(ticket.galvaTixMethod)
        assertNull(activity.supportFragmentManager.findFragmentByTag("UserGalvaTixFragment"))
    }

    @Test
    fun aPayByPlateTicketAsksOnceThenItsSheetsConfirmCreatesTheTicket() {
        val ticket = agentTicket("6281200009203", "B 923 GT")
        // Opening with the pay-by-plate flag makes the pay press show the confirm sheet first.
        val activity = open(ticket, isLpr = true)

        click(tagged(activity, "buttonPayPayment"))

        var sheet: LprBottomSheetFragment? = null
        idleUntil({ "the pay-by-plate sheet never showed: ${texts(activity)}" }) {
            sheet = screen(activity)!!.childFragmentManager.fragments.filterIsInstance<LprBottomSheetFragment>().firstOrNull()
            // The sheet counts as shown once its binding exists, since its checkbox and button are
            // reached through it.
            sheet?.binding != null
        }
        // Nothing is created before the sheet is confirmed.
        assertNull(ticket.galvaTixMethod)
        // The config store is taken before confirming, so the flag the sheet writes can be read
        // from it at the end.
        val store = screen(activity)!!.viewModel.getLprSheetFlagUseCase.repository.configStore
        (sheet!!.binding!!.third as CheckBox).isChecked = true
        (sheet!!.binding!!.second as MaterialButton).performClick()

        // After the sheet's confirm, the method is set with no second pay press.
        idleUntil({ "the ticket's payment was never set: ${texts(activity)}" }) { ticket.galvaTixMethod != null }
        assertEquals("GOPAY", ticket.galvaTixMethod)
        idleUntil({ "the digital ticket never showed" }) {
            activity.supportFragmentManager.findFragmentByTag("UserGalvaTixFragment") is GalvaTixFragment
        }
        // "Don't show again" was ticked: the next pay-by-plate ticket goes straight on.
        assertTrue(runBlocking { store.getBoolean("DONT_SHOW_AGAIN_LPR_BOTTOM_SHEET") })
    }

    @Test
    fun anInsuranceChosenFromTheListIsSetOnTheTicket() {
        val ticket = agentTicket("6281200009204", "B 924 GT")
        val activity = open(ticket)
        val choice = screen(activity)!!.childFragmentManager
            .findFragmentByTag(SelectInsuranceFragment::class.java.name) as SelectInsuranceFragment
        // The name line shows the insurance currently chosen, and each step below checks it.
        val name = choice.requireView().findViewById<TextView>(app.R.id.insurance_name)!!
        // A ticket without insurance has the list's no-insurance choice (no type) chosen.
        idleUntil({ "the ticket's insurance never showed: ${name.text}" }) { name.text == "Without insurance" }

        // The row opens the list; the second insurance is picked and chosen.
        choice.requireView().findViewById<View>(app.R.id.insurance_change)!!.performClick()
        // The list sheet is a child of the insurance fragment, found by its type once its view
        // exists.
        val sheet = shownChild<SelectInsuranceBottomSheet>(choice, "insurance list")
        val list = sheet.requireView().findViewById<RecyclerView>(app.R.id.insurance_list)!!
        // A RecyclerView creates its rows only when laid out, so the list is measured 1080 wide
        // with free height and laid out to that size; without this, no view holder would exist at
        // position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Position 1 is the list's second insurance; the choose button then applies it to the row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(app.R.id.insurance_sheet_choose)!!.performClick()
        idleUntil({ "the chosen insurance never showed: ${name.text}" }) { name.text == "Plus vehicle protection" }

        // Its info icon opens the insurance's benefits; the sheet's button closes them.
        choice.requireView().findViewById<View>(app.R.id.insurance_info)!!.performClick()
        val detail = shownChild<InsuranceDetailFragment>(choice, "insurance detail")
        val benefits = detail.requireView().findViewById<TextView>(app.R.id.txt_landing_row_title)!!.text.toString()
        assertTrue(benefits, benefits.startsWith("Covers damage"))
        detail.requireView().findViewById<View>(app.R.id.insurance_detail_close)!!.performClick()
        // The close counts as done once the detail fragment is being removed or is no longer
        // added.
        idleUntil({ "the insurance detail never closed" }) { detail.isRemoving || !detail.isAdded }

        click(tagged(activity, "buttonPayPayment"))

        idleUntil({ "the ticket's payment was never set: ${texts(activity)}" }) { ticket.status == "SCANNED" }
        // The pay press also sends the chosen insurance, recorded as PLUS on the ticket.
        assertEquals("PLUS", ticket.insuranceType)
    }

    @Test
    fun anInsuranceThatCanNoLongerChangeIsShownLocked() {
        val ticket = agentTicket("6281200009205", "B 925 GT")
        ticket.insuranceType = "PLUS"
        // The server's ticket and the screen argument both carry PLUS, and the argument marks the
        // insurance as not editable.
        val activity = open(ticket, insuranceType = "PLUS", insuranceEditable = false)
        val choice = screen(activity)!!.childFragmentManager
            .findFragmentByTag(SelectInsuranceFragment::class.java.name) as SelectInsuranceFragment
        val name = choice.requireView().findViewById<TextView>(app.R.id.insurance_name)!!
        idleUntil({ "the ticket's insurance never showed: ${name.text}" }) { name.text == "Plus vehicle protection" }

        // The row no longer opens the list, and its arrow is gone.
        assertFalse(choice.requireView().findViewById<View>(app.R.id.insurance_change)!!.isEnabled)
        // The view checked here is the row's arrow.
        assertEquals(View.GONE, choice.requireView().findViewById<View>(app.R.id.rtp_fee_info)!!.visibility)
    }

    @Test
    fun insurancesThatFailedToLoadAreLoadedAgainFromTheRetryButton() {
        val ticket = agentTicket("6281200009206", "B 926 GT")
        ticket.insuranceType = "BASIC"
        // Held by another account for now: its insurances are refused.
        ticket.accountId = 999_999
        // With the ticket held by a different account id, the server refuses its insurance list
        // and the row shows its error group.
        val activity = open(ticket, insuranceType = "BASIC")
        val choice = screen(activity)!!.childFragmentManager
            .findFragmentByTag(SelectInsuranceFragment::class.java.name) as SelectInsuranceFragment
        val retry = choice.requireView().findViewById<View>(app.R.id.insurance_retry)!!
        val error = choice.requireView().findViewById<View>(app.R.id.insurance_error_group)!!
        idleUntil({ "the load error never showed" }) { error.visibility == View.VISIBLE }

        // Clearing the account id lets the retry's request succeed, so the ticket's BASIC
        // insurance is named again.
        ticket.accountId = null
        retry.performClick()

        val name = choice.requireView().findViewById<TextView>(app.R.id.insurance_name)!!
        idleUntil({ "the insurances never loaded again: ${name.text}" }) { name.text == "Basic vehicle protection" }
    }
}
