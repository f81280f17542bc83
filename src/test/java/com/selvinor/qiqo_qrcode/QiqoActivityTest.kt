package com.selvinor.qiqo_qrcode

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import app.dialog.AlertDialogFragment
import app.payment5.SelectPaymentMethodModel
import app.peltarix.QiqoActionHandler
import app.qrcode.QrCodeFragment
import app.qrcode.QrCodeDialogFragment
import app.adapter.LocationScanModel
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.selvinor.base_notification.FirebasePushService
import insurance.select.SelectInsuranceFragment
import selectinsurance.SelectInsuranceBottomSheet
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.scan_barcode.ScanBarcodeActivity
import com.selvinor.user_vehicle.VehicleListActivity
import com.selvinor.user_wallet.WalletActivity
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil
import selectvehicle.SelectVehicleModel
import java.time.Duration
import java.util.Base64

/**
 * The Qiqo screen: a ticket checked in through Qiqo, found by its vehicle's plate at its location, opens it; the
 * screen shows the ticket's check-out code, encrypted with the gate's key, for the payment picked there; the exit
 * gate that reads it pays the ticket, and the screen's 10 s refresh opens the receipt. A payment method that is no
 * linked wallet asks to cancel and opens the wallets. The insurance chosen on the screen is set on the ticket; a Qiqo
 * check-in push tells where and when the session started; a check-out refused for a paid ticket offers the vehicles.
 */
@RunWith(RobolectricTestRunner::class)
class QiqoActivityTest {

    private val server = BackendServer().start()
    private var screen: ActivityController<QiqoActivity>? = null

    @Before
    fun gateKey() {
        System.setProperty("selvinor.qr.key", Base64.getEncoder().encodeToString(ByteArray(16) { it.toByte() }))
        // The scanner's options sheet spins for good; with animations off (as on a test device) the screen idles.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("selvinor.qr.key")
        server.stopApp()
    }

    /** A Qiqo ticket of [plate], its member ([phone]) signed in, and its screen once the payment picker has loaded. */
    private fun openAtThePaymentPicker(plate: String, phone: String): Pair<backend.TicketRoutes.Ticket, QiqoActivity> {
        val ticket = server.tickets.enter(1, "CAR", plate, createdFrom = "QIQO")!!
        server.signInApp(phone)
        val activity = openFromTheScanner(ticket)
        idleUntil({ "the payment picker" }) { activity.isReceiverRegistered }
        return ticket to activity
    }

    /** The Qiqo screen that the scanner (signed in) opens for [ticket], found by its plate at its location. */
    private fun openFromTheScanner(ticket: backend.TicketRoutes.Ticket): QiqoActivity {
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScanBarcodeActivity::class.java).setup().get()
        val model = scanner.viewModel
        model.viewModelScope.launch {
            model.loadSession(SelectVehicleModel(7, "CAR", ticket.plateNumber, "Avanza", true),
                LocationScanModel(ticket.locationId, ticket.locationName, "", ""))
        }
        var next: Intent? = null
        idleUntil({ "the Qiqo screen" }) {
            next = generateSequence { shadowOf(scanner).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        assertEquals(QiqoActivity::class.java.name, next!!.component!!.className)
        assertTrue(scanner.isFinishing)
        screen = Robolectric.buildActivity(QiqoActivity::class.java, next).setup()
        return screen!!.get()
    }

    /** The code the screen's QR card shows now. */
    private fun shownCode(activity: QiqoActivity): String? =
        (activity.supportFragmentManager.findFragmentByTag("kc.h") as QrCodeFragment?)?.viewModel?.qrContent?.value

    /** The screen's alert dialog ([what]), once it shows. */
    private fun shownDialog(activity: QiqoActivity, what: String): AlertDialogFragment {
        idleUntil({ what }) { (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
    }

    private fun method(code: String) = SelectPaymentMethodModel(
        3, code, code, null, null, null, null, 0.0, null, false, false, false, false, false, false, false, false, false,
    )

    @Test
    fun plateLookupOpensTheCheckOutCodeWhichTheExitGatePaysAndTheReceiptOpens() {
        val ticket = server.tickets.enter(1, "CAR", "B 7070 QQ", createdFrom = "QIQO")!!
        val token = server.signInApp("6281200000707")
        server.topUp(token, "TCASH", 100_000)
        val activity = openFromTheScanner(ticket)

        // Once the payment picker has loaded, the wallet picked there is the one the check-out code pays with.
        idleUntil({ "the payment picker" }) { activity.isReceiverRegistered }
        QiqoActionHandler(activity, 6)(method("TCASH"))
        idleUntil({ "the check-out code" }) {
            server.qiqo.checkOuts.values.singleOrNull()?.method == "TCASH" &&
                shownCode(activity)?.let { server.qiqo.decrypt(it) } == "QIQO-OUT:" + server.qiqo.checkOuts.keys.single()
        }

        // The exit gate reads the shown code and pays the ticket from the wallet.
        val gate = OkHttpClient().newCall(Request.Builder().url(server.url + "gate/v1/qiqo/exits")
            .post("""{"qrCode":"${shownCode(activity)}"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        assertEquals(200, gate.code)
        assertEquals("PAID", ticket.status)

        // The screen's 10 s refresh finds the payment's notification and opens the ticket's receipt.
        var receipt: Intent? = null
        idleUntil({ "the receipt" }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            receipt = shadowOf(activity).nextStartedActivity
            receipt != null
        }
        assertEquals("com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity", receipt!!.component!!.className)
        assertEquals(ticket.uuid, receipt!!.getStringExtra("TicketUuid"))
    }

    @Test
    fun anInsuranceChosenOnTheScreenIsSetOnTheTicket() {
        val ticket = server.tickets.enter(1, "CAR", "B 7272 QQ", createdFrom = "QIQO")!!
        server.signInApp("6281200000727")
        val activity = openFromTheScanner(ticket)
        fun choice() = activity.supportFragmentManager.findFragmentByTag(SelectInsuranceFragment::class.java.name) as SelectInsuranceFragment?
        fun shownName() = choice()?.view?.findViewById<TextView>(app.R.id.insurance_name)?.text?.toString()
        // The check-in details show the ticket's insurance: none yet, the list's no-insurance choice.
        idleUntil({ "the ticket's insurance, shows ${shownName()}" }) { shownName() == "Without insurance" }

        // The row opens the list; Plus picked there is set on the ticket and shown.
        choice()!!.requireView().findViewById<View>(app.R.id.insurance_change)!!.performClick()
        var sheet: SelectInsuranceBottomSheet? = null
        idleUntil({ "the insurance list" }) {
            sheet = choice()!!.childFragmentManager.fragments.filterIsInstance<SelectInsuranceBottomSheet>().firstOrNull()
            sheet?.view != null
        }
        val list = sheet!!.requireView().findViewById<RecyclerView>(app.R.id.insurance_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet!!.requireView().findViewById<View>(app.R.id.insurance_sheet_choose)!!.performClick()

        idleUntil({ "the insurance set on the ticket, has ${ticket.insuranceType}" }) { ticket.insuranceType == "PLUS" }
        idleUntil({ "the set insurance, shows ${shownName()}" }) { shownName() == "Plus vehicle protection" }
    }

    @Test
    fun aQiqoCheckInPushTellsWhereAndWhenTheSessionStartedAndItsOkClosesTheScreen() {
        val ticket = server.tickets.enter(1, "CAR", "B 7373 QQ", createdFrom = "QIQO")!!
        server.signInApp("6281200000737")
        val activity = openFromTheScanner(ticket)
        val checkIn = java.time.Instant.parse("2026-03-02T10:45:00Z")

        // The ticket's push (ticket/v2) of a Qiqo check-in reaches the open screen.
        Robolectric.setupService(FirebasePushService::class.java).onMessageReceived(RemoteMessage.Builder("push@test").setData(mapOf(
            "notificationType" to "ticket/v2", "title" to "Ticket", "body" to "CHECKIN", "id" to "7", "uuid" to ticket.uuid,
            "locationId" to "1", "durationInMinutes" to "0", "ticketType" to "REGULAR", "ticketStatus" to "CHECKIN",
            "checkInType" to "QIQO", "parkingLocation" to ticket.locationName, "checkinTime" to checkIn.toString(),
        )).build())
        val view = shownDialog(activity, "the check-in dialog").requireView()
        assertEquals(activity.getString(R.string.textCekOutSubTopTicket), view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val time = java.time.format.DateTimeFormatter.ofPattern("HH:mm").format(checkIn.atZone(java.time.ZoneId.systemDefault()))
        assertEquals("Your vehicle at ${ticket.locationName} was checked in at $time", view.findViewById<TextView>(R.id.tv_message)!!.text.toString())

        view.findViewById<View>(R.id.btn_positive)!!.performClick()
        idleUntil({ "the screen to close" }) { activity.isFinishing }
    }

    /** A tap on the code enlarges it in its dialog, which a turned screen shows again with the same code, still secure. */
    @Test
    fun theEnlargedCodeShowsAgainWhenTheScreenTurns() {
        val ticket = server.tickets.enter(1, "CAR", "B 7676 QQ", createdFrom = "QIQO")!!
        server.topUp(server.signInApp("6281200000767"), "TCASH", 100_000)
        val activity = openFromTheScanner(ticket)
        idleUntil({ "the payment picker" }) { activity.isReceiverRegistered }
        QiqoActionHandler(activity, 6)(method("TCASH"))
        idleUntil({ "the check-out code" }) { shownCode(activity) != null }
        val code = shownCode(activity)
        val card = activity.supportFragmentManager.findFragmentByTag("kc.h") as QrCodeFragment
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        views(card.requireView()).first { it is ImageView && it.hasOnClickListeners() }.performClick()
        fun enlarged(screen: QiqoActivity) = screen.supportFragmentManager.fragments.filterIsInstance<QrCodeFragment>()
            .firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("QrCodeDialog") as QrCodeDialogFragment? }
        idleUntil({ "the enlarged code" }) { enlarged(activity)?.dialog?.isShowing == true }

        val turned = screen!!.recreate().get()
        idleUntil({ "the enlarged code again" }) { enlarged(turned)?.dialog?.isShowing == true }
        assertEquals(code, enlarged(turned)!!.qrContent)
        assertTrue(enlarged(turned)!!.secure)
    }

    @Test
    fun aMethodThatIsNoLinkedWalletAsksToCancelAndOpensTheWallets() {
        val (_, activity) = openAtThePaymentPicker("B 7171 QQ", "6281200000717")

        QiqoActionHandler(activity, 6)(method("OVO"))
        val dialog = shownDialog(activity, "the cancel question")
        assertEquals(activity.getString(R.string.areYouWantToCancelTrx), dialog.message)
        assertTrue(server.qiqo.checkOuts.values.none { it.method == "OVO" })
        dialog.requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        idleUntil({ "the wallets" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WalletActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCheckOutRefusedForAPaidTicketSaysSoAndOffersTheVehicles() {
        val (ticket, activity) = openAtThePaymentPicker("B 7575 QQ", "6281200000757")

        // Paid meanwhile: the check-out that a new payment choice asks for is refused.
        ticket.status = "PAID"
        QiqoActionHandler(activity, 6)(method("TCASH"))
        val dialog = shownDialog(activity, "the refusal")
        assertEquals(activity.getString(R.string.gpsDisabledTitle), dialog.requireView().findViewById<TextView>(R.id.tv_title)!!.text.toString())
        dialog.requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        idleUntil({ "the vehicles" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VehicleListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
