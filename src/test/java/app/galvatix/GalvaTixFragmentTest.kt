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
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.user_digital_parking_ticket.ExpandBarcodeActivity
import com.selvinor.user_digital_parking_ticket.R
import org.junit.After
import org.junit.Assert.assertEquals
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
