package com.selvinor.qiqo_qrcode

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.viewModelScope
import app.dialog.AlertDialogFragment
import app.payment5.SelectPaymentMethodModel
import app.peltarix.QiqoActionHandler
import app.qrcode.QrCodeFragment
import app.adapter.LocationScanModel
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.scan_barcode.ScanBarcodeActivity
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
 * linked wallet asks to cancel and opens the wallets.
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
    fun aMethodThatIsNoLinkedWalletAsksToCancelAndOpensTheWallets() {
        val ticket = server.tickets.enter(1, "CAR", "B 7171 QQ", createdFrom = "QIQO")!!
        server.signInApp("6281200000717")
        val activity = openFromTheScanner(ticket)
        idleUntil({ "the payment picker" }) { activity.isReceiverRegistered }

        QiqoActionHandler(activity, 6)(method("OVO"))
        var dialog: AlertDialogFragment? = null
        idleUntil({ "the cancel question" }) {
            dialog = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?
            dialog?.view != null
        }
        assertEquals(activity.getString(R.string.areYouWantToCancelTrx), dialog!!.message)
        assertTrue(server.qiqo.checkOuts.values.none { it.method == "OVO" })
        dialog!!.requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        idleUntil({ "the wallets" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WalletActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
