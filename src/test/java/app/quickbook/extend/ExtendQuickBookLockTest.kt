package app.quickbook.extend

import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import app.R
import app.parking5.ParkingLockRequiredData
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.zaldevio.ElneLixActivity
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/**
 * The extend screen of an ongoing quick booking whose slot has a parking lock: the payment panel's lock button
 * (ExtendQuickBookAction kind 0 -> the view model's lock event -> ExtendQuickBookCallback kind 17) opens the lock
 * screen of that booking's lock; the extend screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendQuickBookLockTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ElneLixActivity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** A paid booking of an hour from now at slot 3, checked in, opened as the app opens it: its extend screen. */
    private fun openOngoingBooking(api: QuickBookApi, checkOut: Boolean = false): ExtendQuickBookFragment {
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val created = runBlocking { api.createPayment(QuickBookPaymentRequest(
            paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
            usePoints = false, checkinTime = start.toString(), checkoutTime = start.plus(1, ChronoUnit.HOURS).toString(),
            locationSlotId = 3, vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 1234 XYZ")).body()!! }
        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
        val uuid = created.quickbook!!.uuid!!
        runBlocking { api.checkin(uuid) }
        if (checkOut) runBlocking { api.checkout(uuid) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", uuid)
        screen = Robolectric.buildActivity(ElneLixActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ "the extend screen did not open" }) { activity.supportFragmentManager.findFragmentByTag("o9.c")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("o9.c") as ExtendQuickBookFragment
    }

    @Test
    fun theLockButtonOpensTheBookingsLockScreen() {
        val token = server.signInApp("6281234567881")
        server.topUp(token, "GOPAY", 100_000)
        val extend = openOngoingBooking(server.retrofit(token).create(QuickBookApi::class.java))
        val activity = screen!!.get()
        val data = extend.requiredData!!
        assertEquals(true, data.hasParkingLock)
        assertEquals(false, data.isParkingLockUsed)

        idleUntil({ "no lock button on the payment panel: ${texts(activity)}" }) { hasTag(activity, "buttonThirdPayment") }
        assertTrue(texts(activity).contains(activity.getString(R.string.slide_to_extend_reserved)))
        click(tagged(activity, "buttonThirdPayment"))
        idleUntil({ "the lock screen did not open" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(QuickBookParkingLockActivity::class.java.name, page.component!!.className)
        val lock = IntentCompat.getParcelableExtra(page, "QuickBookParkingLockRequiredData", ParkingLockRequiredData::class.java)!!
        assertEquals(data.ticketUuid, lock.quickBookUuid)
        assertEquals("LOCK-3", lock.parkingLockDeviceId)
        assertFalse(lock.isReserved)
        // The extend screen stays, so back from the lock screen returns to it.
        assertFalse(activity.isFinishing)
    }

    /** A booking checked out (left through its lock) has no use left for the lock: the panel shows no lock button. */
    @Test
    fun aCheckedOutBookingShowsNoLockButton() {
        val token = server.signInApp("6281234567882")
        server.topUp(token, "GOPAY", 100_000)
        val extend = openOngoingBooking(server.retrofit(token).create(QuickBookApi::class.java), checkOut = true)
        val activity = screen!!.get()
        assertEquals(true, extend.requiredData!!.isParkingLockUsed)
        idleUntil({ "the payment panel did not load: ${texts(activity)}" }) { hasTag(activity, "buttonPayPayment") }
        assertFalse(hasTag(activity, "buttonThirdPayment"))
    }
}
