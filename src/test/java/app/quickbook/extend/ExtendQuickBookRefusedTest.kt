/*
 * Drives the extend screen through a refused extension against a local backend server. Slot 3 is
 * booked and paid for the current hour and checked in, then a second account books the same slot
 * from one hour later. The test opens the extend screen for the first booking, raises the length
 * picker three steps, waits for the quote and presses pay. The backend's refusal must surface as
 * an error dialog carrying its message, and no activity may be started.
 */
package app.quickbook.extend

import android.content.Intent
import android.view.View
import app.R
import app.dialog.AlertDialogFragment
import app.duration.DurationSelectionFragment
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.closeScreens
import backend.bookSlot
import backend.retrofit
import backend.signIn
import backend.signInApp
import backend.topUp
import com.selvinor.zaldevio.ElneLixActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * A refused extension of an ongoing quick booking (ExtendQuickBookCallback kind 13 -> app.payment.showPaymentError):
 * the slot is booked by another driver right after this booking, so extending it an hour is refused and the extend
 * screen shows the backend's reason in the error dialog, without opening a payment page.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendQuickBookRefusedTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ElneLixActivity>? = null

    @After
    fun stop() = server.closeScreens(screen)

    /**
     * Both bookings go through here on slot 3, so the second one lands on the slot the first wants
     * to extend into.
     */
    private fun book(api: QuickBookApi, from: Instant) = api.bookSlot(3, from)

    @Test
    fun anExtensionIntoAnotherBookingIsRefusedWithTheReason() {
        // Truncated to whole seconds, so the second booking's start of this value plus one hour is
        // an exact instant the server can compare against.
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val token = server.signInApp("6281234567894")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val created = book(api, start)
        // Fetching the payment page with a plain GET completes the booking's payment on the
        // server, so the booking is paid before it is checked in.
        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
        val uuid = created.quickbook!!.uuid!!
        runBlocking { api.checkin(uuid) }
        // Another driver takes the slot for the hour after this booking.
        book(server.retrofit(server.signIn("6281234567893")).create(QuickBookApi::class.java), start.plus(1, ChronoUnit.HOURS))

        // The ticket UUID extra tells the activity which booking's extend screen to open.
        val intent = Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", uuid)
        screen = Robolectric.buildActivity(ElneLixActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // The extend fragment is found under the tag the activity adds it with; the cast below
        // fails if any other fragment sits there.
        idleUntil({ "the extend screen did not open" }) { activity.supportFragmentManager.findFragmentByTag("o9.c")?.view != null }
        val extend = activity.supportFragmentManager.findFragmentByTag("o9.c") as ExtendQuickBookFragment
        idleUntil({ "no length picker" }) { extend.childFragmentManager.findFragmentByTag("ad.e")?.view != null }
        val picker = extend.childFragmentManager.findFragmentByTag("ad.e") as DurationSelectionFragment
        // Three presses of the picker's plus control choose the extra length whose quote is
        // awaited below.
        repeat(3) { picker.requireView().findViewWithTag<View>("durationPlus").performClick() }
        idleUntil({ "the payment panel did not load: ${texts(activity)}" }) { hasTag(activity, "buttonPayPayment") }
        // Waiting for the 5500 quote makes sure the pay press below sends a priced extension
        // rather than an earlier state.
        idleUntil({ "the hour was not priced" }) { extend.viewModel.loadingLiveData.value?.amount == 5500 }

        click(tagged(activity, "buttonPayPayment"))
        idleUntil({ "no error dialog" }) { extend.childFragmentManager.findFragmentByTag("F8.w") != null }
        val dialog = extend.childFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        assertEquals(activity.getString(R.string.error_occured), dialog.title)
        assertEquals("The slot is already booked for that time", dialog.message)
        // A refusal starts no activity, so no payment page is left queued on the shadow activity.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
