package app.quickbook.extend

import androidx.core.content.IntentCompat
import app.R
import app.parking5.ParkingLockRequiredData
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.closeScreens
import backend.bluetoothReady
import backend.openBluetoothLock
import backend.openExtendScreen
import backend.paidBooking
import backend.quickBookAccount
import backend.retrofit
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.zaldevio.ElneLixActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import lockdevice.ParkingLocks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
 * screen of that booking's lock, whose open control reopens a Bluetooth lock (the booking is checked in already); the
 * extend screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendQuickBookLockTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ElneLixActivity>? = null
    private var lockScreen: ActivityController<QuickBookParkingLockActivity>? = null

    @After
    fun stop() {
        ParkingLocks.reset()
        server.closeScreens(lockScreen, screen)
    }

    /** A paid booking of an hour from now at [slot], checked in (and out with [checkOut]): its extend screen. */
    private fun openOngoingBooking(api: QuickBookApi, slot: Int, checkOut: Boolean = false): ExtendQuickBookFragment {
        val uuid = api.paidBooking(slot, Instant.now().truncatedTo(ChronoUnit.SECONDS))
        runBlocking { api.checkin(uuid) }
        if (checkOut) runBlocking { api.checkout(uuid) }
        return openExtendScreen(uuid).let { (controller, extend) -> screen = controller; extend }
    }

    /**
     * Slot 1's lock is on Bluetooth: on the lock screen the lock button opened, the checked-in booking's open control
     * reaches the lock and opens it with no second check-in (the booking stays ONGOING).
     */
    @Test
    fun theLockButtonOpensTheBookingsLockScreenWhichReopensItsLock() {
        val api = server.retrofit(server.quickBookAccount("6281234567881")).create(QuickBookApi::class.java)
        val extend = openOngoingBooking(api, slot = 1)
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
        assertEquals("LOCK-1", lock.parkingLockDeviceId)
        assertFalse(lock.isReserved)
        // The extend screen stays, so back from the lock screen returns to it.
        assertFalse(activity.isFinishing)

        bluetoothReady()
        lockScreen = Robolectric.buildActivity(QuickBookParkingLockActivity::class.java, page).setup()
        openBluetoothLock(lockScreen!!.get())
        assertTrue(ParkingLocks.lock("LOCK-1").isOpen)
        assertEquals("ONGOING", runBlocking { api.getQuickBookDetails(data.ticketUuid!!).body()!!.quickbookStatus })
    }

    /** A booking checked out (left through its lock) has no use left for the lock: the panel shows no lock button. */
    @Test
    fun aCheckedOutBookingShowsNoLockButton() {
        val api = server.retrofit(server.quickBookAccount("6281234567882")).create(QuickBookApi::class.java)
        val extend = openOngoingBooking(api, slot = 3, checkOut = true)
        val activity = screen!!.get()
        assertEquals(true, extend.requiredData!!.isParkingLockUsed)
        idleUntil({ "the payment panel did not load: ${texts(activity)}" }) { hasTag(activity, "buttonPayPayment") }
        assertFalse(hasTag(activity, "buttonThirdPayment"))
    }
}
