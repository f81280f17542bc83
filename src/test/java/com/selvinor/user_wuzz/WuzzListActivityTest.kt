/*
 * Drives the Wuzz list screen against a running backend. Tags are registered by posting JSON
 * straight to the backend. One of them is paid by fetching its payment URL, and the other is left
 * unpaid. The rows are then laid out by hand and tapped. Each tap's started intent is taken in
 * order through nextStarted, which skips the permission request the screen makes when it opens. A
 * second test signs in with no tags and expects the landing fragment in place of the list.
 */
package com.selvinor.user_wuzz

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.landing.WuzzLandingFragment
import app.waiting.WuzzApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import com.selvinor.user_wuzz.history.WuzzHistoryActivity
import customerservice.api.CustomerServiceApi
import com.selvinor.user_wuzz.payment.WuzzPaymentActivity
import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil
import java.time.Duration

/**
 * The Wuzz list shows the account's smart tags: a tap opens a tag's page, or its payment page while it is unpaid;
 * adding a tag opens the register page, contact us a WhatsApp chat, the menu the history. Without tags: the landing page.
 */
@RunWith(RobolectricTestRunner::class)
class WuzzListActivityTest {

    /**
     * This is a fresh backend for every test instance.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() {
        // Tasks due on the main looper within the next 100 ms run first, and only then is the
        // backend stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stopApp()
    }

    /**
     * Posts a CAR registration with the bearer token and returns the raw response body. body!!
     * throws if the response has no body. The tests ignore the returned text.
     */
    private fun register(token: String, plate: String): String {
        val body = """{"vehiclePlateNumber":"$plate","vehicleType":"CAR"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server.url + "wuzz/register").header("authorization", "Bearer $token").post(body).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * Collects text depth-first from every TextView whose own visibility is VISIBLE. A visible
     * child inside a hidden parent is still collected. Buttons count too, since they are
     * TextViews.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString())

    /**
     * Robolectric does not measure or lay out the window by itself. A RecyclerView only creates
     * its row views during layout, so without this pass childCount would stay at 0.
     */
    private fun layOut(activity: WuzzListActivity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The next screen [activity] started, past the notification-permission request the list makes on opening. */
    private fun nextStarted(activity: WuzzListActivity): Intent {
        // nextStartedActivity removes one intent per call. The loop therefore drains the
        // permission request and any earlier intents until it reaches a real screen.
        var intent: Intent? = null
        idleUntil {
            intent = shadowOf(activity).nextStartedActivity
            intent != null && intent!!.action != PackageManager.ACTION_REQUEST_PERMISSIONS
        }
        // The loop only ends once intent is non-null, so this !! cannot fail after a normal
        // return.
        return intent!!
    }

    @Test
    fun tagsAreListedAndOpenTheirPages() {
        val token = server.signInApp("6281200007011")
        // The OVO balance comes first because the B22WL tag is paid below through its payment URL.
        server.topUp(token, "OVO", 100_000)
        register(token, "B 11 WL")
        register(token, "B 22 WL")
        val api = server.retrofit(token).create(WuzzApi::class.java)
        // The backend strips the spaces, so "B 22 WL" comes back as B22WL. single fails unless
        // exactly one tag matches.
        val paid = runBlocking { api.getSmartTags(0, 10).body()!! }.single { it.vehiclePlateNumber == "B22WL" }
        OkHttpClient().newCall(Request.Builder().url(paid.paymentUrl!!).header("authorization", "Bearer $token").build()).execute().close()

        val activity = Robolectric.buildActivity(WuzzListActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // The adapter filling up and the scroll view showing are two separate events, so the test
        // waits for each one in turn.
        idleUntil({ "rows: ${list.adapter?.itemCount}" }) { list.adapter?.itemCount == 2 }
        idleUntil { activity.binding.scrollView.visibility == View.VISIBLE }
        layOut(activity)
        // This count is only meaningful after layOut has created the row views.
        assertEquals(2, list.childCount)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // single() guards against both rows, or neither, showing the plate.
        val unpaid = rows.single { "B11WL" in texts(it) }
        val waiting = rows.single { "B22WL" in texts(it) }
        assertTrue(texts(waiting).contains("Waiting for activation"))
        assertTrue(texts(unpaid).any { it.startsWith("Pay before") })

        waiting.performClick()
        val detail = nextStarted(activity)
        assertEquals(WuzzDetailActivity::class.java.name, detail.component!!.className)
        assertTrue(detail.getStringExtra("uuid")!!.isNotEmpty())

        // An unpaid tag continues its membership payment on the payment page.
        unpaid.findViewById<View>(app.R.id.btn_pay)!!.performClick()
        // This intent comes after the detail screen's intent, because nextStarted already consumed
        // that one.
        val payment = nextStarted(activity)
        assertEquals(WuzzPaymentActivity::class.java.name, payment.component!!.className)
        assertTrue(payment.getStringExtra("PAYMENT_URL")!!.contains("wuzz/pay/"))

        // Adding another tag opens the register page.
        activity.binding.createText.performClick()
        assertEquals(WuzzRegisterActivity::class.java.name, nextStarted(activity).component!!.className)

        // Contact us chats with the customer-service number on WhatsApp.
        val phone = runBlocking { server.retrofit(token).create(CustomerServiceApi::class.java).getCustomerServiceInfo().body()!!.phoneNumber!! }
        // The package manager now reports a WhatsApp package before the contact card is tapped.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        activity.binding.reportCard.performClick()
        // The chat link must carry the number that the customer-service API returned for this
        // session.
        assertTrue(nextStarted(activity).data.toString().startsWith("http://api.whatsapp.com/send?phone=$phone&text="))

        // The toolbar's history item opens the membership history page.
        activity.binding.toolbar.menu.performIdentifierAction(app.R.id.history, 0)
        assertEquals(WuzzHistoryActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun anAccountWithoutTagsSeesTheLandingPage() {
        // The account is signed in but has registered no tags.
        server.signInApp("6281200007012")
        val activity = Robolectric.buildActivity(WuzzListActivity::class.java).setup().get()
        idleUntil { activity.binding.welcomeContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.scrollView.visibility)
        // The landing fragment is looked up by its simple class name. A non-null view means it was
        // actually inflated.
        val landing = activity.supportFragmentManager.findFragmentByTag(WuzzLandingFragment::class.simpleName)
        assertTrue(landing is WuzzLandingFragment && landing.view != null)
    }
}
