package com.selvinor.quick_book_parking_lock

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.AlertDialogFragment
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.R
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import com.selvinor.zaldevio.ElneLixActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import lockdevice.ParkingLocks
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
import robolectric.idleUntil

/**
 * The parking lock of a paid quick booking on a Bluetooth-lock slot, opened as the app opens it: the ongoing booking
 * screen (ElneLixActivity) sends a reserved booking to its lock screen, whose open control reaches the lock stand-in,
 * and the lock's answer checks the booking in at the backend stand-in. A booking that starts later keeps its lock shut;
 * refused Bluetooth permissions leave it shut behind the permission dialog (OK: the app's settings; cancel closes),
 * and so do Bluetooth off (the screen asks for it) and a lock out of reach (an error message).
 */
@RunWith(RobolectricTestRunner::class)
class QuickBookParkingLockActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        ParkingLocks.reset()
        server.stopApp()
    }

    /** A paid booking of slot 1 (Grand Mall Parking, Bluetooth lock LOCK-1) from [start] for two hours; its uuid. */
    private fun paidBooking(api: QuickBookApi, start: Instant): String {
        val created = runBlocking { api.createPayment(QuickBookPaymentRequest(
            paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
            usePoints = false, checkinTime = start.toString(), checkoutTime = start.plus(2, ChronoUnit.HOURS).toString(),
            locationSlotId = 1, vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 1234 XYZ")).body()!! }
        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
        return created.quickbook!!.uuid!!
    }

    /** Opens booking [uuid] on the ongoing booking screen and follows it to the lock screen it starts. */
    private fun openLockScreen(uuid: String): QuickBookParkingLockActivity {
        val elneLix = Robolectric.buildActivity(ElneLixActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", uuid)).setup().get()
        var started: Intent? = null
        idleUntil({ "the lock screen was not opened" }) { shadowOf(elneLix).nextStartedActivity?.also { started = it } != null }
        assertEquals(QuickBookParkingLockActivity::class.java.name, started!!.component!!.className)
        assertTrue(elneLix.isFinishing)
        return Robolectric.buildActivity(QuickBookParkingLockActivity::class.java, started).setup().get()
    }

    @Test
    fun aReservedBookingOpensItsBluetoothLockAndChecksIn() {
        val token = server.signInApp("6281234567801")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = paidBooking(api, Instant.now())
        RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!.adapter.enable()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

        val activity = openLockScreen(uuid)
        assertEquals("Grand Mall Parking", activity.binding.toolbar.title.toString())
        activity.binding.unlockSpotSwipeSlider.performClick()

        idleUntil({ "the lock did not report open" }) {
            activity.binding.statusText.text.toString() == activity.getString(R.string.lock_opened)
        }
        assertTrue(ParkingLocks.lock("LOCK-1").isOpen)
        assertEquals(View.GONE, activity.binding.unlockSpotSwipeSlider.visibility)
        assertEquals("ONGOING", runBlocking { api.getQuickBookDetails(uuid).body()!!.quickbookStatus })
    }

    @Test
    fun aBookingThatStartsLaterKeepsItsLockShut() {
        val token = server.signInApp("6281234567802")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = paidBooking(api, Instant.now().plus(3, ChronoUnit.HOURS))

        val activity = openLockScreen(uuid)
        activity.binding.unlockSpotSwipeSlider.performClick()

        idleUntil({ "no message" }) { activity.supportFragmentManager.findFragmentByTag("F8.w")?.view != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        assertEquals(activity.getString(R.string.lock_time_limit_exceeded), dialog.requireViewById<TextView>(R.id.tv_message).text.toString())
        assertFalse(ParkingLocks.lock("LOCK-1").isOpen)
        assertEquals("RESERVED", runBlocking { api.getQuickBookDetails(uuid).body()!!.quickbookStatus })
    }

    @Test
    fun refusedBluetoothPermissionsKeepTheLockShut() {
        val token = server.signInApp("6281234567803")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = paidBooking(api, Instant.now())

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
        assertEquals("RESERVED", runBlocking { api.getQuickBookDetails(uuid).body()!!.quickbookStatus })
    }

    @Test
    fun withBluetoothOffOrTheLockOutOfReachTheLockStaysShut() {
        val token = server.signInApp("6281234567804")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = paidBooking(api, Instant.now())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!.adapter
        adapter.disable()

        val activity = openLockScreen(uuid)
        activity.binding.unlockSpotSwipeSlider.performClick()
        assertEquals(activity.getString(R.string.title_connect_bluetooth), activity.binding.statusText.text.toString())

        adapter.enable()
        ParkingLocks.inReach = false
        activity.binding.unlockSpotSwipeSlider.performClick()
        idleUntil({ "no message" }) { activity.supportFragmentManager.findFragmentByTag("F8.w")?.view != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        assertEquals(activity.getString(R.string.error_connecting), dialog.requireViewById<TextView>(R.id.tv_message).text.toString())
        assertFalse(ParkingLocks.lock("LOCK-1").isOpen)
        assertEquals("RESERVED", runBlocking { api.getQuickBookDetails(uuid).body()!!.quickbookStatus })
    }
}
