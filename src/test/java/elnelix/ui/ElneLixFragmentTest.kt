package elnelix.ui

import android.content.Intent
import app.R
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.bookSlot
import backend.paidBooking
import backend.closeScreens
import backend.quickBookAccount
import backend.retrofit
import com.selvinor.quick_book_payment.QuickBookPaymentActivity
import com.selvinor.zaldevio.ElneLixActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/**
 * A quick booking whose payment page was left unpaid, opened as the app opens it (ElneLixActivity): its pending
 * payment screen prices the booking with the payment panel's default wallet, and the pay button goes on to the
 * booking's payment page; paid there, the booking is reserved. Its cancel button cancels the booking instead.
 * A booking that overstayed pays its penalty there.
 */
@RunWith(RobolectricTestRunner::class)
class ElneLixFragmentTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ElneLixActivity>? = null

    @After
    fun stop() = server.closeScreens(screen)

    /** A booking of an hour from an hour on whose payment page was left unpaid, opened as the app opens it. */
    private fun openPendingBooking(api: QuickBookApi): Pair<Int?, ElneLixFragment> {
        val start = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        val created = api.bookSlot(3, start)
        val intent = Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java)
            .putExtra("QuickBookTicketUuid", created.quickbook!!.uuid!!)
        screen = Robolectric.buildActivity(ElneLixActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ "the pending payment screen did not open" }) { activity.supportFragmentManager.findFragmentByTag("p9.c")?.view != null }
        idleUntil({ "the payment panel did not load: ${texts(activity)}" }) { hasTag(activity, "buttonPayPayment") }
        return created.totalAmount to activity.supportFragmentManager.findFragmentByTag("p9.c") as ElneLixFragment
    }

    @Test
    fun paysAPendingBookingOnItsPaymentPage() {
        val token = server.quickBookAccount("6281234567881")
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val (total, pending) = openPendingBooking(api)
        val activity = screen!!.get()
        val uuid = pending.uiState!!.ticketUuid!!
        assertEquals(activity.getString(R.string.pending_quick_book_title), activity.binding.toolbar.title.toString())

        idleUntil({ "the booking was not priced" }) {
            pending.viewModel.selectedPayment != null && pending.viewModel.loadingLiveData.value?.amount == total
        }
        click(tagged(activity, "buttonPayPayment"))
        idleUntil({ "the payment page did not open" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(QuickBookPaymentActivity::class.java.name, page.component!!.className)
        assertEquals("GOPAY", page.getStringExtra("PaymentMethod"))

        OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("PaymentUrl")!!).build()).execute().close()
        assertEquals("RESERVED", runBlocking { api.getQuickBookDetails(uuid) }.body()!!.quickbookStatus)
    }

    /** The panel's cancel button cancels the unpaid booking at the backend and closes the screen. */
    @Test
    fun cancelsAPendingBookingAndCloses() {
        val token = server.quickBookAccount("6281234567882")
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val (_, pending) = openPendingBooking(api)
        val activity = screen!!.get()
        clickText(activity, activity.getString(R.string.pending_quick_book_cancel))
        idleUntil({ "the screen stayed open" }) { activity.isFinishing }
        assertEquals("CANCELLED", runBlocking { api.getQuickBookDetails(pending.uiState!!.ticketUuid!!) }.body()!!.quickbookStatus)
    }

    /**
     * A booking whose car left after its end owes the overstay (its checkout was refused): opened, the pending
     * payment screen prices the penalty, and paying it on its payment page ends the booking.
     */
    @Test
    fun paysTheOverstayOfABookingThatLeftLate() {
        val token = server.quickBookAccount("6281234567883")
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = api.paidBooking(3, Instant.now().minus(5, ChronoUnit.MINUTES), end = Instant.now().plusSeconds(3))
        runBlocking {
            assertTrue(api.checkin(uuid).isSuccessful)
            Thread.sleep(3500)
            assertEquals(402, api.checkout(uuid).code())
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", uuid)
        screen = Robolectric.buildActivity(ElneLixActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ "the pending payment screen did not open" }) { activity.supportFragmentManager.findFragmentByTag("p9.c")?.view != null }
        val pending = activity.supportFragmentManager.findFragmentByTag("p9.c") as ElneLixFragment
        assertTrue(pending.uiState!!.isPenalty)
        idleUntil({ "the payment panel did not load: ${texts(activity)}" }) { hasTag(activity, "buttonPayPayment") }
        idleUntil({ "the penalty was not priced" }) {
            pending.viewModel.selectedPayment != null && pending.viewModel.loadingLiveData.value?.penaltyFee == 10000
        }
        click(tagged(activity, "buttonPayPayment"))
        idleUntil({ "the payment page did not open" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(QuickBookPaymentActivity::class.java.name, page.component!!.className)

        OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("PaymentUrl")!!).build()).execute().close()
        val details = runBlocking { api.getQuickBookDetails(uuid) }.body()!!
        assertEquals("COMPLETED", details.quickbookStatus)
        // A moment past the end is a started hour, at twice the slot's Rp5000.
        assertEquals(listOf(0, 10000), details.activities.map { it.penaltyFee })
    }
}
