/*
 * Runs the coupon picker activity under Robolectric against a local backend. Each test signs a
 * phone number in, claims coupons by code so the picker lists them, and builds the activity with
 * the payment's entity in its extras. It then reads the screen through Compose semantics: radio
 * buttons are coupon rows, the node with a SetText action is the search field, and an
 * indeterminate progress bar means loading. Results are read from the activity's result intent
 * once it finishes.
 */
package com.selvinor.select_coupon

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.coupon2.SelectCouponModel
import app.coupon3.CouponApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.coupon_data.dto.ScanCouponRequest
import com.selvinor.coupon_data.dto.ValidateCouponRequest
import kotlinx.coroutines.runBlocking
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
import robolectric.clickText
import robolectric.idleUntil
import robolectric.pauseFrames
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts
import com.selvinor.select_coupon.details.CouponDetailsActivity

/**
 * The coupon picker of the payment panel lists the member's coupons; the ticked one is validated
 * for the payment's entity and handed back to the panel; a coupon the backend refuses shows its
 * message and the picker stays open.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCouponsComposeActivityTest {

    /**
     * Started per test instance, so every test sees an empty server.
     */
    private val server = BackendServer().start()
    /**
     * Held so close can take whichever activity a test built through pause, stop and destroy; it
     * stays null when a test built none.
     */
    private var controller: ActivityController<SelectCouponsComposeActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        // Half a second of main-looper time lets work posted during teardown run before the app's
        // server is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        server.stopApp()
    }

    /** Signs in with the coupon [code] claimed and opens the picker with one coupon ticked. */
    private fun openAndTick(phone: String, code: String): Pair<SelectCouponsComposeActivity, CouponApi> {
        // The value signInApp returns is used as the token for the coupon API.
        val api = server.retrofit(server.signInApp(phone)).create(CouponApi::class.java)
        // Claiming the code puts the coupon in the account's inventory, which is what the picker
        // lists.
        runBlocking { api.scanCoupon(ScanCouponRequest(code, null, null, null)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCouponsComposeActivity::class.java)
            .putExtra("EntityUuid", "ticket-1").putExtra("EntityType", "TICKET").putExtra("locationId", "1")
        controller = Robolectric.buildActivity(SelectCouponsComposeActivity::class.java, intent).setup()
        val activity = controller!!.get()
        // Coupon rows expose the radio-button role, so counting these nodes counts the listed
        // coupons.
        fun radios() = semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        idleUntil({ "no coupon: ${texts(activity)}" }) { radios().size == 1 }
        // The Use coupon button appears only once a coupon is ticked, which both this check and
        // the wait below rely on.
        assertFalse("Use coupon" in texts(activity))
        click(radios().single())
        idleUntil({ "not ticked: ${texts(activity)}" }) { "Use coupon" in texts(activity) }
        return activity to api
    }

    @Test
    fun handsTheValidatedCouponBack() {
        val (activity, _) = openAndTick("6281500000111", "PARKIR10")
        // Use coupon validates the coupon with the backend; the picker finishing is the sign that
        // validation passed.
        clickText(activity, "Use coupon")
        idleUntil({ "not used: ${texts(activity)}" }) { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The coupon comes back as a parcelable under COUPON_DATA, with isSelected set.
        val coupon = shadowOf(activity).resultIntent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)!!
        assertEquals("PARKIR10", coupon.couponCode)
        assertTrue(coupon.isSelected)
    }

    @Test
    fun showsTheRefusalOfAUsedUpCoupon() {
        val (activity, api) = openAndTick("6281500000112", "PARKIR10")
        // The one use of the coupon goes to another payment meanwhile.
        runBlocking { api.validateCoupon(ValidateCouponRequest(null, null, "PARKIR10", null, null, "ticket-2", "TICKET")) }
        clickText(activity, "Use coupon")
        // The backend's refusal text is shown in a dialog.
        idleUntil({ "no refusal: ${texts(activity)}" }) { "This coupon has been used up" in texts(activity) }
        clickText(activity, "OK")
        idleUntil({ "dialog stays: ${texts(activity)}" }) { "This coupon has been used up" !in texts(activity) }
        // After the dialog is dismissed the picker is still open, so the payment has received no
        // coupon.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun takesTheCouponAppliedOnItsDetailsPage() {
        val (activity, _) = openAndTick("6281500000115", "PARKIR10")
        // Tapping the card starts the details page for a result rather than ticking the coupon.
        click(tagged(activity, "elevatedCardCouponItem"))
        idleUntil({ "details not opened" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val details = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CouponDetailsActivity::class.java.name, details.component!!.className)
        // The entity is passed along so the details page validates the coupon for the same
        // payment.
        assertEquals("ticket-1", details.getStringExtra("EntityUuid"))
        val shown = details.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)!!

        // The details page applied it: the coupon comes back selected.
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, Intent().putExtra("COUPON_DATA", shown.copy(isSelected = true)))
        // A selected coupon returned from the details page finishes the picker with that coupon,
        // without Use coupon being pressed.
        idleUntil({ "not taken: ${texts(activity)}" }) { activity.isFinishing }
        val coupon = shadowOf(activity).resultIntent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)!!
        assertEquals("PARKIR10", coupon.couponCode)
        assertTrue(coupon.isSelected)
    }

    @Test
    fun searchesTheCouponsByCode() {
        val api = server.retrofit(server.signInApp("6281500000120")).create(CouponApi::class.java)
        // Two coupons are claimed so the search has one to filter out.
        runBlocking { listOf("PARKIR10", "HEMAT20").forEach { api.scanCoupon(ScanCouponRequest(it, null, null, null)) } }
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCouponsComposeActivity::class.java)
            .putExtra("EntityUuid", "ticket-1").putExtra("EntityType", "TICKET")
        controller = Robolectric.buildActivity(SelectCouponsComposeActivity::class.java, intent).setup()
        val activity = controller!!.get()
        fun radios() = semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        idleUntil({ "coupons: ${radios().size}" }) { radios().size == 2 }

        // Sets the search text through the field's SetText semantics action; the lowercase query
        // still keeps HEMAT20, so matching ignores case.
        semanticsNodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("hemat"))
        idleUntil({ "not searched: ${radios().size}" }) { radios().size == 1 }
        click(radios().single())
        idleUntil({ "not ticked" }) { "Use coupon" in texts(activity) }
        clickText(activity, "Use coupon")
        idleUntil({ "not used" }) { activity.isFinishing }
        val coupon = shadowOf(activity).resultIntent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)!!
        // The coupon found by the search is handed back, not the first one claimed.
        assertEquals("HEMAT20", coupon.couponCode)
    }

    @Test
    fun stopsLoadingWhenTheSearchSettlesBackOnTheLoadedQuery() {
        // No coupon is claimed; only the loading state matters in this test.
        server.signInApp("6281500000121")
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCouponsComposeActivity::class.java)
            .putExtra("EntityUuid", "ticket-1").putExtra("EntityType", "TICKET")
        pauseFrames()
        controller = Robolectric.buildActivity(SelectCouponsComposeActivity::class.java, intent).setup()
        val activity = controller!!.get()
        // Loading counts as shown when any node in the tree is an indeterminate progress
        // indicator.
        fun loading() = semanticsNodes(activity).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }
        fun field() = semanticsNodes(activity).firstOrNull { SemanticsActions.SetText in it.config }
        fun type(text: String) = field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

        idleUntil({ "no search field" }) { field() != null }
        // The first query must start a search and finish it, which makes "a" the loaded query.
        type("a")
        idleUntil({ "\"a\" not searched" }) { loading() }
        idleUntil({ "\"a\" not loaded" }) { !loading() }
        // A key typed and deleted within the debounce window: the search settles on "a" again.
        type("ab")
        // 100 ms stays inside the debounce window, so "ab" is never searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        type("a")
        // A further 600 ms lets the window close on "a", which is the query already loaded; the
        // progress indicator must not be left on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertFalse(loading())
    }
}
