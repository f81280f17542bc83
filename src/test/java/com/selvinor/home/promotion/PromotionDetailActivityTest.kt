package com.selvinor.home.promotion

import android.app.Activity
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

/** Opening a promotion from the home carousel: its page loads in the web view under the "Promotion" title. */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailActivityTest {

    @Test
    fun opensThePromotionPage() {
        val app = RuntimeEnvironment.getApplication()
        // The device's WebView provider, which the web screens check for.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val url = "http://127.0.0.1/promotions/3"
        // The home screen opens it.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PromotionDetailActivity.start(home, url)
        val started = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(PromotionDetailActivity::class.java, started).setup().get()

        assertEquals("Promotion", (activity.binding.toolbar as MaterialToolbar).title)
        assertEquals(url, shadowOf(activity.binding.webView as WebView).lastLoadedUrl)
    }
}
