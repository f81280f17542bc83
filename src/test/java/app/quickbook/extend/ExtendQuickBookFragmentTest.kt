package app.quickbook.extend

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.R
import app.common.util.SdkUtils
import app.duration.DurationSelectionFragment
import app.evcharging.EvChargingApi
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.closeScreens
import backend.openExtendScreen
import backend.paidBooking
import backend.quickBookAccount
import backend.retrofit
import com.selvinor.ev_charging.EvChargingActivity
import com.selvinor.quick_book_payment.QuickBookPaymentActivity
import com.selvinor.zaldevio.ElneLixActivity
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/**
 * Extending an ongoing quick booking from its screen (ElneLixActivity, as the home screen's continue card opens it):
 * the extend screen shows the booking's spot and the length picker; an hour picked, the payment panel's default
 * wallet prices it and the booking's details card shows the later end, and the pay button books the extra hour
 * and opens its payment page; paid there, the booking ends an hour later.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendQuickBookFragmentTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ElneLixActivity>? = null

    @After
    fun stop() = server.closeScreens(screen)

    private val start = Instant.now().truncatedTo(ChronoUnit.SECONDS)

    /**
     * A paid booking of an hour from now at [slot], checked in (its charger turned on with [charging]), opened as the
     * app opens it: its extend screen.
     */
    private fun openOngoingBooking(api: QuickBookApi, slot: Int = 3, charging: EvChargingApi? = null): ExtendQuickBookFragment {
        val uuid = api.paidBooking(slot, start)
        runBlocking { api.checkin(uuid) }
        if (charging != null) runBlocking { charging.turnOnCharger(uuid) }
        return openExtendScreen(uuid).let { (controller, extend) -> screen = controller; extend }
    }

    @Test
    fun extendsTheOngoingBookingByAnHourAndGoesOnToItsPaymentPage() {
        val api = server.retrofit(server.quickBookAccount("6281234567896")).create(QuickBookApi::class.java)
        val extend = openOngoingBooking(api)
        val activity = screen!!.get()
        val uuid = extend.requiredData!!.ticketUuid!!
        idleUntil({ "no length picker" }) { extend.childFragmentManager.findFragmentByTag("ad.e")?.view != null }
        val picker = extend.childFragmentManager.findFragmentByTag("ad.e") as DurationSelectionFragment
        // Not overstayed: the picker starts at a quarter hour; three steps up make an hour.
        assertEquals(15L, picker.selectedMinutes)
        repeat(3) { picker.requireView().findViewWithTag<View>("durationPlus").performClick() }
        assertEquals(60 * 60L, extend.viewModel.extensionEndTime)

        // An hour at the slot's Rp5000 an hour and the platform fee, with the panel's default wallet.
        idleUntil({ "the payment panel did not load: ${texts(activity)}" }) { hasTag(activity, "buttonPayPayment") }
        idleUntil({ "the hour was not priced" }) {
            extend.viewModel.selectedExtension != null && extend.viewModel.loadingLiveData.value?.amount == 5500
        }
        // The booking's details card follows the pick: its end an hour later, how long the booking then runs, the
        // extension's price.
        val data = extend.requiredData!!
        val card = extend.timerController!!.requireView()
        val end = Instant.parse(data.checkOutTime).plus(1, ChronoUnit.HOURS)
        val minutes = Duration.between(Instant.parse(data.checkInTime), end).toMinutes()
        assertEquals(data.vehiclePlateNumber, card.findViewById<TextView>(R.id.payment_details_plate)!!.text.toString())
        assertEquals(DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm").withZone(ZoneId.systemDefault()).format(end),
            card.findViewById<TextView>(R.id.payment_details_end_time)!!.text.toString())
        assertEquals("${minutes / 60} h ${minutes % 60} min", card.findViewById<TextView>(R.id.rtp_duration)!!.text.toString())
        assertEquals(SdkUtils.formatIdr(5500), card.findViewById<TextView>(R.id.payment_details_total)!!.text.toString())
        click(tagged(activity, "buttonPayPayment"))
        idleUntil({ "the payment page did not open" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(QuickBookPaymentActivity::class.java.name, page.component!!.className)
        assertEquals("GOPAY", page.getStringExtra("PaymentMethod"))

        OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("PaymentUrl")!!).build()).execute().close()
        val details = runBlocking { api.getQuickBookDetails(uuid) }.body()!!
        assertEquals(start.plus(2, ChronoUnit.HOURS), Instant.parse(details.bookingCheckoutTime))
    }

    /**
     * An overstayed booking must be extended at least past now: the overstay is rounded up to the next quarter hour
     * and a quarter more (67 minutes over: 90), the picker starts there and goes no lower.
     */
    @Test
    fun anOverstayIsRoundedUpAndIsThePickersMinimum() {
        val extend = openOngoingBooking(server.retrofit(server.quickBookAccount("6281234567895")).create(QuickBookApi::class.java))
        val overstayed = extend.requiredData!!.copy(
            checkOutTime = Instant.now().minus(67, ChronoUnit.MINUTES).minusSeconds(20).toString(), isOverStayed = true)
        idleUntil({ "no details card" }) { extend.timerController?.view != null }
        runBlocking { OngoingQuickBookCoroutine(extend.viewModel, overstayed).invoke() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Pair(true, 90L), extend.viewModel.showDialogEvent.value)

        val picker = extend.childFragmentManager.findFragmentByTag("ad.e") as DurationSelectionFragment
        assertEquals(90L, picker.selectedMinutes)
        picker.requireView().findViewWithTag<View>("durationMinus").performClick()
        assertEquals(90L, picker.selectedMinutes)
        assertEquals(90 * 60L, extend.viewModel.extensionEndTime)
    }

    /**
     * A booking on a slot with a charger that is charging shows the EV row with its check-session button; the button
     * opens the booking's charging screen.
     */
    @Test
    fun theEvRowShowsAChargingBookingAndOpensItsChargingScreen() {
        val token = server.quickBookAccount("6281234567894")
        // Slot 1 of Grand Mall Parking has a charger.
        val extend = openOngoingBooking(server.retrofit(token).create(QuickBookApi::class.java), slot = 1,
            charging = server.retrofit(token).create(EvChargingApi::class.java))
        val activity = screen!!.get()
        assertEquals("CHARGING", extend.requiredData!!.evStatus)
        val row = extend.requireView().requireViewById<View>(R.id.layout_ev_charging)
        idleUntil({ "the EV row did not show" }) { row.visibility == View.VISIBLE }
        val button = extend.requireView().requireViewById<TextView>(R.id.button_ev_charging)
        assertEquals(activity.getString(R.string.label_check_charging_session), button.text.toString())
        button.performClick()
        idleUntil({ "the charging screen did not open" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(EvChargingActivity::class.java.name, page.component!!.className)
        assertEquals(extend.requiredData!!.ticketUuid, page.getStringExtra("QUICKBOOK_UUID_DATA"))
    }

    /** Left open for its 30 s, the extend screen asks the user to go back (the booking may have changed); OK closes it. */
    @Test
    fun leftOpenTheScreenAsksToGoBackAndCloses() {
        openOngoingBooking(server.retrofit(server.quickBookAccount("6281234567893")).create(QuickBookApi::class.java))
        val activity = screen!!.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val dialog = activity.supportFragmentManager.findFragmentByTag("F8.w")!!
        assertEquals(activity.getString(R.string.extend_go_to_home),
            dialog.requireView().requireViewById<TextView>(R.id.tv_message).text.toString())
        dialog.requireView().requireViewById<View>(R.id.btn_positive).performClick()
        assertTrue(activity.isFinishing)
    }
}
