/*
 * Runs the coupon details activity under Robolectric against a local backend. A helper builds a
 * coupon model that points at the server's coupon page. open installs a WebView provider package
 * and starts the activity with the coupon and the payment's entity, and returned reads the coupon
 * handed back. The button's label and action follow the coupon's isSelected flag, and a backend
 * refusal shows a dialog instead of finishing the activity.
 */
package com.selvinor.select_coupon.details

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.AlertDialogFragment
import com.selvinor.coupon_data.dto.ValidateCouponRequest
import app.coupon2.SelectCouponModel
import app.coupon3.CouponApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.webPage
import com.selvinor.coupon_data.dto.ScanCouponRequest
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
import robolectric.idleUntil
import robolectric.loadedUrl

/**
 * A coupon opened from the coupon picker shows its page; Apply validates a free coupon for the
 * payment's entity and hands it back selected, Remove hands a selected one back unselected.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailsActivityTest {

    /**
     * Started per test instance, so each test's claims and validations start from an empty server.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /**
     * Only the account id and the selected flag vary between tests, and the account id also picks
     * the page URL: accountId 7 gives server.url + "coupons/7".
     */
    private fun coupon(accountId: Int, selected: Boolean) = SelectCouponModel(1, accountId, server.url + "coupons/$accountId", "PARKIR10",
        "Rp10.000 off parking", "2030-01-01T00:00:00", null, 10000, "AMOUNT", 0, selected, "SCAN", null)

    private fun open(coupon: SelectCouponModel): CouponDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        // The device's WebView provider, which the web screens check for.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val intent = Intent(app, CouponDetailsActivity::class.java).putExtra("COUPON_DATA", coupon)
            .putExtra("EntityUuid", "ticket-1").putExtra("EntityType", "TICKET")
        // Idling the main looper after setup lets the page load and the layout settle before the
        // assertions run.
        return Robolectric.buildActivity(CouponDetailsActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun returned(activity: CouponDetailsActivity): SelectCouponModel {
        // Every handed-back coupon must come with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)!!
    }

    @Test
    fun appliesAFreeCoupon() {
        val api = server.retrofit(server.signInApp("6281500000114")).create(CouponApi::class.java)
        // Claiming the code gives the account the coupon-account id the details page validates
        // against.
        val held = runBlocking { api.scanCoupon(ScanCouponRequest("PARKIR10", null, null, null)).body()!! }
        val activity = open(coupon(held.couponAccountId!!, selected = false))
        // The web view is pointed at the coupon's own page URL, and the server's page shows the
        // coupon's title and code.
        assertEquals(server.url + "coupons/${held.couponAccountId}", loadedUrl(activity.binding.webView))
        assertTrue(webPage(loadedUrl(activity.binding.webView)!!).contains("<h1>Rp10.000 off parking</h1><p>Code: PARKIR10</p>"))
        // For an unselected coupon the layout is visible and the button reads Apply and is
        // enabled.
        assertEquals(View.VISIBLE, activity.binding.layout.visibility)
        assertEquals("Apply", activity.binding.button.text.toString())
        assertTrue(activity.binding.button.isEnabled)

        // Apply validates the coupon with the backend, then finishes the activity with the coupon
        // selected.
        activity.binding.button.performClick()
        idleUntil({ "not applied" }) { activity.isFinishing }
        val applied = returned(activity)
        assertTrue(applied.isSelected)
        assertEquals("PARKIR10", applied.couponCode)
    }

    @Test
    fun removesASelectedCoupon() {
        // Nothing is claimed for account 1 here; Remove still hands the coupon back unselected.
        val activity = open(coupon(1, selected = true))
        assertEquals("Remove", activity.binding.button.text.toString())
        activity.binding.button.performClick()
        idleUntil({ "not removed" }) { activity.isFinishing }
        assertFalse(returned(activity).isSelected)
    }

    @Test
    fun showsTheRefusalOfAUsedUpCoupon() {
        val api = server.retrofit(server.signInApp("6281500000119")).create(CouponApi::class.java)
        val held = runBlocking { api.scanCoupon(ScanCouponRequest("PARKIR10", null, null, null)).body()!! }
        // Its one use goes to another payment first.
        runBlocking { api.validateCoupon(ValidateCouponRequest(null, held.couponAccountId, null, null, null, "ticket-2", "TICKET")) }
        val activity = open(coupon(held.couponAccountId!!, selected = false))
        // This time Apply meets the backend's used-up refusal.
        activity.binding.button.performClick()
        // The refusal dialog is looked up by the tag under which the screen shows its
        // AlertDialogFragment.
        idleUntil({ "no dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        // The dialog shows the backend's message, and the activity keeps running.
        assertEquals("This coupon has been used up", dialog.findViewById<TextView>(app.R.id.tv_message)!!.text.toString())
        assertFalse(activity.isFinishing)
    }
}
