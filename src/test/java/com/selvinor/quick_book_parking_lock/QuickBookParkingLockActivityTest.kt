package com.selvinor.quick_book_parking_lock

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.bluetooth.ConnectionState
import app.dialog.AlertDialogFragment
import app.lock.protocol.LockProtocol
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.bluetoothReady
import backend.openBluetoothLock
import backend.paidBooking
import backend.quickBookAccount
import backend.retrofit
import backend.stopApp
import com.selvinor.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil

/**
 * The parking lock of a paid quick booking on a Bluetooth-lock slot, opened as the app opens it: the ongoing booking
 * screen (ElneLixActivity) sends a reserved booking to its lock screen, whose open control connects to the lock (app/ble
 * over the BLE stand-in) and, used again, opens it; the lock's answer checks the booking in at the backend stand-in,
 * and leaving the screen closes the connection. A booking that starts later keeps its lock shut;
 * refused Bluetooth permissions leave it shut behind the permission dialog (OK: the app's settings; cancel closes),
 * and so do Bluetooth off (the screen asks for it) and a lock out of reach, at the scan or by the time it connects
 * (an error message).
 */
@RunWith(RobolectricTestRunner::class)
class QuickBookParkingLockActivityTest {

    private val server = BackendServer().start()

    /** The lock screen that [openLockScreen] opened. */
    private lateinit var lockScreen: ActivityController<QuickBookParkingLockActivity>

    @After
    fun stopServer() {
        ParkingLocks.reset()
        server.stopApp()
    }

    /**
     * Signs [phone] in, books slot 1 (Grand Mall Parking, Bluetooth lock LOCK-1) from [start] for two hours and pays
     * it: the account's quick-book API and the booking's uuid.
     */
    private fun bookLockSlot(phone: String, start: Instant): Pair<QuickBookApi, String> {
        val api = server.retrofit(server.quickBookAccount(phone)).create(QuickBookApi::class.java)
        return api to api.paidBooking(1, start, hours = 2)
    }

    /** The message of the message dialog the lock screen shows (waiting for it). */
    private fun shownMessage(activity: QuickBookParkingLockActivity): String {
        idleUntil({ "no message" }) { activity.supportFragmentManager.findFragmentByTag("F8.w")?.view != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        return dialog.requireViewById<TextView>(R.id.tv_message).text.toString()
    }

    private fun status(api: QuickBookApi, uuid: String) = runBlocking { api.getQuickBookDetails(uuid).body()!!.quickbookStatus }

    /** Opens booking [uuid] on the ongoing booking screen and follows it to the lock screen it starts. */
    private fun openLockScreen(uuid: String): QuickBookParkingLockActivity {
        val elneLix = Robolectric.buildActivity(ElneLixActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", uuid)).setup().get()
        var started: Intent? = null
        idleUntil({ "the lock screen was not opened" }) { shadowOf(elneLix).nextStartedActivity?.also { started = it } != null }
        assertEquals(QuickBookParkingLockActivity::class.java.name, started!!.component!!.className)
        assertTrue(elneLix.isFinishing)
        lockScreen = Robolectric.buildActivity(QuickBookParkingLockActivity::class.java, started).setup()
        return lockScreen.get()
    }

    @Test
    fun aReservedBookingOpensItsBluetoothLockAndChecksIn() {
        val (api, uuid) = bookLockSlot("6281234567801", Instant.now())
        bluetoothReady()

        val activity = openLockScreen(uuid)
        assertEquals("Grand Mall Parking", activity.binding.toolbar.title.toString())
        openBluetoothLock(activity)
        assertTrue(ParkingLocks.lock("LOCK-1").isOpen)
        assertEquals(View.GONE, activity.binding.unlockSpotSwipeSlider.visibility)
        assertEquals("ONGOING", status(api, uuid))

        // Leaving the screen closes the lock's connection.
        val protocol = QuickBookParkingLockActivity::class.java.getDeclaredField("protocol")
            .apply { isAccessible = true }.get(activity) as LockProtocol
        val connection = protocol.receiver!!
        assertEquals(ConnectionState.CONNECTED, connection.state)
        lockScreen.pause().stop().destroy()
        assertEquals(ConnectionState.DISCONNECTED, connection.state)
    }

    @Test
    fun aBookingThatStartsLaterKeepsItsLockShut() {
        val (api, uuid) = bookLockSlot("6281234567802", Instant.now().plus(3, ChronoUnit.HOURS))

        val activity = openLockScreen(uuid)
        activity.binding.unlockSpotSwipeSlider.performClick()

        assertEquals(activity.getString(R.string.lock_time_limit_exceeded), shownMessage(activity))
        assertFalse(ParkingLocks.lock("LOCK-1").isOpen)
        assertEquals("RESERVED", status(api, uuid))
    }

    @Test
    fun refusedBluetoothPermissionsKeepTheLockShut() {
        val (api, uuid) = bookLockSlot("6281234567803", Instant.now())

        val activity = openLockScreen(uuid)
        activity.binding.unlockSpotSwipeSlider.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        idleUntil({ "no permission dialog" }) { activity.supportFragmentManager.findFragmentByTag("BluetoothRequestTag")?.view != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("BluetoothRequestTag") as AlertDialogFragment).requireView()
        assertEquals(activity.getString(R.string.devlop_bluetooth_required_message), dialog.requireViewById<TextView>(R.id.tv_message).text.toString())
        assertFalse(ParkingLocks.lock("LOCK-1").isOpen)
        // No rationale to show: OK sends the user to the app's settings page.
        dialog.requireViewById<View>(R.id.btn_positive).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        dialog.requireViewById<View>(R.id.btn_negative).performClick()
        idleUntil({ "the screen stayed open" }) { activity.isFinishing }
        assertEquals("RESERVED", status(api, uuid))
    }

    @Test
    fun withBluetoothOffOrTheLockOutOfReachTheLockStaysShut() {
        val (api, uuid) = bookLockSlot("6281234567804", Instant.now())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!.adapter
        adapter.disable()

        val activity = openLockScreen(uuid)
        activity.binding.unlockSpotSwipeSlider.performClick()
        assertEquals(activity.getString(R.string.title_connect_bluetooth), activity.binding.statusText.text.toString())

        adapter.enable()
        ParkingLocks.inReach = false
        activity.binding.unlockSpotSwipeSlider.performClick()
        assertEquals(activity.getString(R.string.error_connecting), shownMessage(activity))
        activity.supportFragmentManager.findFragmentByTag("F8.w")!!.requireView().requireViewById<View>(R.id.btn_positive).performClick()
        idleUntil({ "the message stayed" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") == null }

        // Found by the scan but gone before the connection: the screen goes back to connecting (a new scan), which
        // finds no lock.
        ParkingLocks.inReach = true
        activity.binding.unlockSpotSwipeSlider.performClick()
        ParkingLocks.inReach = false
        assertEquals(activity.getString(R.string.error_connecting), shownMessage(activity))
        assertFalse(ParkingLocks.lock("LOCK-1").isOpen)
        assertEquals("RESERVED", status(api, uuid))
    }
}
