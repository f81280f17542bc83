package com.selvinor.select_coupon.details

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import app.coupon2.SelectCouponModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The coupon picked for a payment opens in its details screen: a coupon not yet selected can be
 * taken (the button is enabled and closes the screen), one already selected cannot.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailsActivityTest {

    private fun coupon(selected: Boolean) = SelectCouponModel(7, 3, "http://127.0.0.1/coupons/7", "PARK5", "Rp5.000 parking",
        "2030-01-01T00:00:00", null, 5000, "AMOUNT", 5000, selected, "INVENTORY", null)

    private fun open(selected: Boolean): CouponDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        // The device's WebView provider, which the web screens check for.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val intent = Intent(app, CouponDetailsActivity::class.java).putExtra("COUPON_DATA", coupon(selected))
        return Robolectric.buildActivity(CouponDetailsActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun aFreeCouponCanBeTakenAndASelectedOneCannot() {
        val free = open(false)
        assertEquals("http://127.0.0.1/coupons/7", free.title)
        assertEquals(View.VISIBLE, free.binding.layout.visibility)
        assertTrue(free.binding.button.isEnabled)
        free.binding.button.performClick()
        assertTrue(free.isFinishing)

        assertFalse(open(true).binding.button.isEnabled)
    }
}
