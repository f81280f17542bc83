package com.selvinor.user_loyalty.ui.coupon.details

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.webkit.WebView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The loyalty hub's coupon details screen opens the coupon's page, given in its intent, in the
 * web view under the "Coupon Details" title.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailsActivityTest {

    @Test
    fun opensTheCouponPage() {
        val app = RuntimeEnvironment.getApplication()
        // The device's WebView provider, which the web screens check for.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val url = "http://127.0.0.1/coupon/7"
        val intent = Intent(app, CouponDetailsActivity::class.java).putExtra("DetailsCouponUrl", url)
        val activity = Robolectric.buildActivity(CouponDetailsActivity::class.java, intent).setup().get()

        assertEquals("Coupon Details", (activity.binding.toolbar as MaterialToolbar).title)
        assertEquals(url, shadowOf(activity.binding.webView as WebView).lastLoadedUrl)
    }
}
