package app.galvatix

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.detail.ItemDetailFragment
import app.dialog.AlertDialogFragment
import app.navigation.AppNavigator
import app.parking2.ParkingTicketFragment
import app.ticket.UserGalvaTixRequiredData
import app.ui.DateFormatter
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import app.paymentsummary.PaymentSummaryFragment
import app.ui4.WalletFragment
import robolectric.clickText
import androidx.recyclerview.widget.RecyclerView
import selectinsurance.SelectInsuranceBottomSheet
import android.app.Activity
import android.content.Intent
import backend.PARKIR10
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.user_digital_parking_ticket.ExpandBarcodeActivity
import com.selvinor.user_digital_parking_ticket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import robolectric.idleUntil

/**
 * An agent's digital ticket, opened as the scanner opens it (the processing screen with the ticket's data), shows
 * the ticket read afresh from the ticket service: its location, check-in and vehicle, and its number as a QR code (a tap shows it full screen). A number
 * the service does not know shows why it can't be read; a pay-by-plate ticket shows no codes, a valet-parked one the valet desk's card.
 */
@RunWith(RobolectricTestRunner::class)
class GalvaTixFragmentTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** What the scanner hands on for [ticket], before anything else is known of it. */
    private fun scanned(ticket: backend.TicketRoutes.Ticket) = UserGalvaTixRequiredData(
        ticketUuid = ticket.uuid, logoUrl = null, isInProcess = false, isTicketPending = true, locationId = ticket.locationId,
        locationName = null, checkInTime = null, ticketNumber = ticket.number, vehicleType = null, coupon = null,
        isPointsUsed = null, isCouponApplied = null, isCouponRemovable = false, paymentMethod = null, paymentMethodName = null,
        valet = null, contactNumber = null, estParkingFee = null, parkingFee = null, insuranceName = null,
        insuranceImage = null, insuranceBenefits = null, insuranceExpiredMinutes = null, insuranceType = null,
        isInsuranceEditable = null, isForceChangePayment = false, isLpr = false, checkInType = null
    )

    private fun open(data: UserGalvaTixRequiredData): GalvaTixFragment {
        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), null, false, false, null, data, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()
        var fragment: GalvaTixFragment? = null
        idleUntil({ "the digital ticket to open" }) {
            fragment = activity.supportFragmentManager.findFragmentByTag("UserGalvaTixFragment") as GalvaTixFragment?
            fragment?.binding != null
        }
        return fragment!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheTicketReadFromTheTicketService() {
        server.signInApp("6281200009102")
        val ticket = server.tickets.enter(1, "MOTORCYCLE", "B 92 GT", type = "AGENT")!!

        val fragment = open(scanned(ticket))
        val binding = fragment.binding!!
        assertEquals(fragment.getString(R.string.ticketItem_ticket_number), binding.titleText.text.toString())

        // The check-in section shows what the ticket service knows of the ticket, not the scanner's empty data.
        idleUntil({ "the ticket's check-in to show, saw ${texts(binding.listBinding.checkInContainer)}" }) {
            "MOTORCYCLE" in texts(binding.listBinding.checkInContainer)
        }
        val checkIn = DateFormatter.formatDate(ticket.checkin.toString(), "dd MMMM yyyy, HH:mm")
        assertEquals(listOf(checkIn, "MOTORCYCLE"), texts(binding.listBinding.checkInContainer))
        // Below the ticket, how long its payment and insurance can still be changed.
        val minutes = 10 // the ticket service's window after check-in (stand-in TicketRoutes.INSURANCE_MINUTES)
        val until = java.time.format.DateTimeFormatter.ofPattern("HH:mm").format(ticket.checkin.atZone(java.time.ZoneId.systemDefault()).plusMinutes(minutes.toLong()))
        idleUntil({ "the change window to show, saw ${texts(binding.expirationContainer)}" }) { texts(binding.expirationContainer).isNotEmpty() }
        assertEquals(listOf("The payment and insurance of this ticket can be changed for $minutes minutes, until $until."), texts(binding.expirationContainer))
        // So does the location section: the location's name over the ticket's number.
        idleUntil({ "the location to show" }) { ticket.locationName in texts(binding.listBinding.itemDetailContainer) }
        assertTrue(ticket.number in texts(binding.listBinding.itemDetailContainer))
        // A tap on the ticket's number copies it.
        val detail = fragment.childFragmentManager.findFragmentByTag(ItemDetailFragment::class.java.name) as ItemDetailFragment
        detail._binding!!.eventUptime.performClick()
        val clipboard = fragment.requireContext().getSystemService(ClipboardManager::class.java)!!
        assertEquals(ticket.number, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(fragment.getString(R.string.ticket_number_copied), ShadowToast.getTextOfLatestToast())

        // The gate reads the ticket's number from its QR code.
        idleUntil({ "the QR code to draw" }) { binding.listBinding.logoImage.drawable is BitmapDrawable }
        val qr = (binding.listBinding.logoImage.drawable as BitmapDrawable).bitmap
        assertEquals(ticket.number, decode(qr))
        // A tap on the QR code shows it full screen.
        binding.listBinding.logoImage.performClick()
        val expanded = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ExpandBarcodeActivity::class.java.name, expanded.component!!.className)
        assertEquals(ticket.number, expanded.getStringExtra("TicketNumber"))
        assertEquals("QR", expanded.getStringExtra("CodeType"))
        idleUntil({ "the barcode to draw" }) { binding.listBinding.vehicleImage.drawable is BitmapDrawable }
    }

    @Test
    fun aPayByPlateTicketShowsNoCodes() {
        server.signInApp("6281200009105")
        val ticket = server.tickets.enter(1, "CAR", "B 95 GT", type = "BY_PLATE_NUMBER")!!

        val fragment = open(scanned(ticket).copy(isLpr = true))
        val binding = fragment.binding!!
        assertEquals(fragment.getString(R.string.wuzz_title_pay_by_plate), binding.titleText.text.toString())
        assertEquals(View.VISIBLE, binding.subtitleText.visibility)
        // The subtitle's HTML is shown styled, not as tags.
        assertEquals("Your plate number is your ticket: the exit gate reads it.", binding.subtitleText.text.toString())
        idleUntil({ "the ticket's check-in to show" }) { "CAR" in texts(binding.listBinding.checkInContainer) }
        // The gate reads the plate, so the ticket shows neither QR code nor barcode.
        assertEquals(View.GONE, binding.listBinding.logoImage.visibility)
        assertEquals(View.GONE, binding.listBinding.vehicleImage.visibility)
        // Nor is its number copied on a tap: the plate is the ticket.
        idleUntil({ "the location to show" }) { ticket.number in texts(binding.listBinding.itemDetailContainer) }
        val detail = fragment.childFragmentManager.findFragmentByTag(ItemDetailFragment::class.java.name) as ItemDetailFragment
        detail._binding!!.eventUptime.performClick()
        assertEquals(null, fragment.requireContext().getSystemService(ClipboardManager::class.java)!!.primaryClip)
    }

    @Test
    fun aValetParkedTicketShowsTheValetDesk() {
        server.signInApp("6281200009106")
        val ticket = server.tickets.enter(1, "CAR", "B 96 GT", type = "AGENT")!!
        // The car was handed to the location's valet at the gate.
        ticket.valetContact = "02150001234"

        val fragment = open(scanned(ticket))
        var desk: ParkingTicketFragment? = null
        idleUntil({ "the valet desk's card" }) {
            desk = fragment.childFragmentManager.findFragmentByTag("ContactUsFragment") as ParkingTicketFragment?
            desk?.view != null
        }
        assertEquals("02150001234", desk!!.phoneNumber)
        assertEquals(View.VISIBLE, fragment.binding!!.contactUsContainer.visibility)
    }

    /**
     * A digital ticket (checked in at [checkin]) whose member chose GoPay (or [method], its wallet holding [points]) and
     * basic insurance for it (as the create-digital-ticket screen sets them), DANA linked too.
     */
    private fun openOnGoPay(phone: String, plate: String, method: String = "GOPAY", points: Int = 0, checkin: java.time.Instant = java.time.Instant.now()): Triple<GalvaTixFragment, PaymentSummaryFragment, backend.TicketRoutes.Ticket> {
        val token = server.signInApp(phone)
        server.topUp(token, "GOPAY", 20_000)
        server.topUp(token, "DANA", 20_000)
        if (method != "GOPAY") server.topUp(token, method, 20_000)
        server.wallets.of(server.accounts.session(token)!!.id).first { it.method.code == method }.points = points
        val ticket = server.tickets.enter(1, "CAR", plate, type = "AGENT", checkin = checkin)!!
        ticket.galvaTixMethod = method
        ticket.status = "SCANNED"
        ticket.insuranceType = "BASIC"
        val fragment = open(scanned(ticket))
        var summary: PaymentSummaryFragment? = null
        idleUntil({ "the payment summary to show the ticket's wallet" }) {
            summary = fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
            summary?.viewModel?.paymentMethodSelection?.value?.paymentMethod == method
        }
        return Triple(fragment, summary!!, ticket)
    }

    /** Taps the summary's method and picks [method] in the wallet list it opens. */
    private fun pick(fragment: GalvaTixFragment, summary: PaymentSummaryFragment, method: String): String {
        summary.binding!!.couponBinding.root.performClick()
        var sheet: WalletFragment? = null
        idleUntil({ "the wallets to be listed" }) {
            sheet = summary.childFragmentManager.findFragmentByTag("od.f") as WalletFragment?
            sheet?.isResumed == true
        }
        val name = sheet!!.wallets.first { it.paymentMethod == method }.paymentMethodName!!
        clickText(fragment.requireActivity(), name)
        return name
    }

    @Test
    fun itsPaymentSummaryShowsTheWalletTheExitChargesAndChangesIt() {
        val (fragment, summary, ticket) = openOnGoPay("6281200009107", "B 97 GT")
        val name = { summary.binding!!.couponBinding.name.text.toString() }
        assertTrue(name().isNotEmpty() && name() in texts(fragment.binding!!.listBinding.parkingInfoContainer))
        // Its insurance too.
        idleUntil({ "the summary to show the insurance" }) { summary.binding!!.valueText.text.toString() == "Basic vehicle protection" }

        // DANA picked in the summary's wallet list is saved as the ticket's wallet, and shown.
        val dana = pick(fragment, summary, "DANA")
        idleUntil({ "the ticket's wallet to be saved, is ${ticket.galvaTixMethod}" }) { ticket.galvaTixMethod == "DANA" }
        idleUntil({ "the summary to show the saved wallet, shows ${name()}" }) { name() == dana }
    }

    @Test
    fun aCouponPickedFromItsPaymentSummaryIsSavedOnTheTicket() {
        val (fragment, summary, ticket) = openOnGoPay("6281200009109", "B 99 GT")
        // The coupon card opens the member's coupons for this ticket; PARKIR10 comes back from the list.
        summary.binding!!.couponLayout.couponRow.performClick()
        val activity = fragment.requireActivity()
        var list: Intent? = null
        idleUntil({ "the coupon list" }) {
            (list ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == SelectCouponsComposeActivity::class.java.name }?.also { list = it }) != null
        }
        assertEquals(listOf(ticket.uuid, "TICKET"), listOf(list!!.getStringExtra("EntityUuid"), list!!.getStringExtra("EntityType")))
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("COUPON_DATA", PARKIR10))

        idleUntil({ "the coupon to be saved on the ticket, has ${ticket.galvaTixCoupon}" }) { ticket.galvaTixCoupon == "PARKIR10" }
        assertEquals("GOPAY", ticket.galvaTixMethod)
        idleUntil({ "the coupon card to show it" }) { summary.binding!!.cardBinding.couponText.text.toString() == "PARKIR10" }
    }

    @Test
    fun anInsurancePickedFromItsPaymentSummaryIsSavedOnTheTicket() {
        val (_, summary, ticket) = openOnGoPay("6281200009110", "B 100 GT")
        idleUntil({ "the summary to show the insurance" }) { summary.binding!!.valueText.text.toString() == "Basic vehicle protection" }
        // The insurance row lists the ticket's insurances; Plus picked there is saved on the ticket, and shown.
        summary.binding!!.valueText.performClick()
        var sheet: SelectInsuranceBottomSheet? = null
        idleUntil({ "the insurance list to open" }) {
            sheet = summary.childFragmentManager.fragments.filterIsInstance<SelectInsuranceBottomSheet>().firstOrNull()
            sheet?.view != null
        }
        val list = sheet!!.requireView().findViewById<RecyclerView>(app.R.id.insurance_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val plus = (0 until list.adapter!!.itemCount).first { "Plus vehicle protection" in texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        list.findViewHolderForAdapterPosition(plus)!!.itemView.performClick()
        sheet!!.requireView().findViewById<View>(app.R.id.insurance_sheet_choose)!!.performClick()

        idleUntil({ "the insurance to be saved on the ticket, has ${ticket.insuranceType}" }) { ticket.insuranceType == "PLUS" }
        assertEquals("GOPAY", ticket.galvaTixMethod)
        idleUntil({ "the summary to show the saved insurance" }) { summary.binding!!.valueText.text.toString() == "Plus vehicle protection" }
    }

    @Test
    fun thePointsSwitchOfItsPaymentSummaryIsSavedOnTheTicketAndARefusedChangeIsTakenBack() {
        val (fragment, summary, ticket) = openOnGoPay("6281200009111", "B 101 GT", method = "OVO", points = 1_500)
        val row = summary.binding!!.expandBinding
        // The ticket's OVO wallet holds points: the summary offers them, off as the ticket has them.
        idleUntil({ "the points switch to show" }) { row.root.visibility == View.VISIBLE }
        assertEquals(summary.getString(app.paymentsummary.R.string.sos_notification_title), row.title.text.toString())
        assertFalse(row.toggle.isChecked)

        // Switched on: saved on the ticket, for the exit to charge.
        row.toggle.performClick()
        idleUntil({ "the points to be saved on the ticket, has ${ticket.usePoints}" }) { ticket.usePoints == true }
        assertEquals("OVO", ticket.galvaTixMethod)
        assertTrue(row.toggle.isChecked)

        // Paid at the exit meanwhile: switching off is refused, shown, and the switch is put back on.
        ticket.status = "PAID"
        row.toggle.performClick()
        var dialog: AlertDialogFragment? = null
        idleUntil({ "the refusal to show" }) {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull()
            dialog != null
        }
        assertEquals("This ticket is paid", dialog!!.message)
        idleUntil({ "the points switch to be put back on" }) { row.toggle.isChecked }
        assertEquals(true, ticket.usePoints)
        assertTrue(fragment.viewModel.isBarcodeMode)
    }

    @Test
    fun theInsuranceOfATicketPastItsChangeWindowIsNotListedAgain() {
        val (_, summary, _) = openOnGoPay("6281200009112", "B 102 GT", checkin = java.time.Instant.now().minusSeconds(20 * 60))
        idleUntil({ "the summary to show the insurance" }) { summary.binding!!.valueText.text.toString() == "Basic vehicle protection" }
        // Its insurance can no longer change: a tap on it loads no insurances (no loading shown) and leaves it shown.
        summary.binding!!.valueText.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, summary.viewModel.balanceState.value)
        assertTrue(summary.childFragmentManager.fragments.none { it is SelectInsuranceBottomSheet })
        assertEquals("Basic vehicle protection", summary.binding!!.valueText.text.toString())
    }

    @Test
    fun aWalletChangeTheTicketServiceRefusesIsTakenBack() {
        val (fragment, summary, ticket) = openOnGoPay("6281200009108", "B 98 GT")
        val shown = summary.binding!!.couponBinding.name.text.toString()
        // Paid at the exit meanwhile: its wallet can no longer change.
        ticket.status = "PAID"

        pick(fragment, summary, "DANA")
        var dialog: AlertDialogFragment? = null
        idleUntil({ "the refusal to show" }) {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull()
            dialog != null
        }
        assertEquals("This ticket is paid", dialog!!.message)
        assertEquals("GOPAY", ticket.galvaTixMethod)
        assertEquals("GOPAY", fragment.viewModel.ticketData?.paymentMethod)
        assertEquals(shown, summary.binding!!.couponBinding.name.text.toString())
    }

    @Test
    fun aTicketTheServiceDoesNotKnowShowsWhy() {
        server.signInApp("6281200009103")
        val ticket = server.tickets.enter(1, "CAR", "B 93 GT", type = "AGENT")!!

        // The scanner's data names a number that no gate gave out.
        val fragment = open(scanned(ticket).copy(ticketNumber = "T1-NO-SUCH"))
        var dialog: AlertDialogFragment? = null
        idleUntil({ "the error to show" }) {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull()
            dialog != null
        }
        assertEquals("No ticket has this number", dialog!!.message)
        assertEquals(listOf("-", "-"), texts(fragment.binding!!.listBinding.checkInContainer))
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
