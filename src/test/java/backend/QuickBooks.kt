package backend

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import android.view.View
import app.R
import app.quickbook.QuickBookApi
import app.quickbook.extend.ExtendQuickBookFragment
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.zaldevio.ElneLixActivity
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil

/** Signs [phone] in as the app does and tops its GoPay wallet up (quick bookings here pay with it): the token. */
fun BackendServer.quickBookAccount(phone: String): String = signInApp(phone).also { topUp(it, "GOPAY", 100_000) }

/** Books [slot] from [start] to [end] ([hours] hours) with GoPay, its payment page left unpaid: the created payment. */
fun QuickBookApi.bookSlot(slot: Int, start: Instant, hours: Long = 1, end: Instant = start.plus(hours, ChronoUnit.HOURS)) =
    runBlocking { createPayment(QuickBookPaymentRequest(
    paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
    usePoints = false, checkinTime = start.toString(), checkoutTime = end.toString(),
    locationSlotId = slot, vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 1234 XYZ")).body()!! }

/** Books [slot] from [start] to [end] ([hours] hours) with GoPay and pays it on its payment page: the booking's uuid. */
fun QuickBookApi.paidBooking(slot: Int, start: Instant, hours: Long = 1, end: Instant = start.plus(hours, ChronoUnit.HOURS)): String {
    val created = bookSlot(slot, start, end = end)
    OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
    return created.quickbook!!.uuid!!
}

/** Closes the quick-book [screens] (their Compose payment panels with them, so a later test's compositions start), then stops this stand-in. */
fun BackendServer.closeScreens(vararg screens: ActivityController<*>?) {
    screens.forEach { it?.pause()?.stop()?.destroy() }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    stopApp()
}

/**
 * Opens booking [uuid] on the ongoing booking screen (ElneLixActivity, as the home screen's continue card opens it)
 * and waits for the extend screen it shows for a checked-in booking.
 */
fun openExtendScreen(uuid: String): Pair<ActivityController<ElneLixActivity>, ExtendQuickBookFragment> {
    val intent = Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", uuid)
    val screen = Robolectric.buildActivity(ElneLixActivity::class.java, intent).setup()
    val fragments = screen.get().supportFragmentManager
    idleUntil({ "the extend screen did not open" }) { fragments.findFragmentByTag("o9.c")?.view != null }
    return screen to fragments.findFragmentByTag("o9.c") as ExtendQuickBookFragment
}

/** Grants the lock screen's Bluetooth permissions and turns Bluetooth on, as a user ready to open a lock has them. */
fun bluetoothReady() {
    RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!.adapter.enable()
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
}

/**
 * Opens the booking's Bluetooth lock as a user does on [activity]: the open control starts the connection, and once
 * the lock is connected (the control shows again, the progress row gone) a second use sends the open command; waits
 * for the screen to say the lock is open.
 */
fun openBluetoothLock(activity: QuickBookParkingLockActivity) {
    val binding = activity.binding
    binding.unlockSpotSwipeSlider.performClick()
    idleUntil({ "the lock was not connected: ${binding.statusText.text}" }) {
        binding.unlockSpotSwipeSlider.visibility == View.VISIBLE && binding.clBluetoothProgress.visibility == View.GONE
    }
    binding.unlockSpotSwipeSlider.performClick()
    idleUntil({ "the lock did not report open: ${binding.statusText.text}" }) {
        binding.statusText.text.toString() == activity.getString(R.string.lock_opened)
    }
}
