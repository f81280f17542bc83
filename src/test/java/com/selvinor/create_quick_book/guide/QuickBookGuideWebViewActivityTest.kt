/*
 * Starts the quick-book guide screen with no extras and checks three things: it stays open, it
 * loads its fixed guide page into the web view, and its toolbar shows the guide title string.
 * First, a system WebView package entry, marked enabled, is put into the shadow package manager so
 * that the screen's availability check finds it.
 */
package com.selvinor.create_quick_book.guide

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.selvinor.create_quick_book.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The quick-book guide opens its page in the web view, under its own title. */
@RunWith(RobolectricTestRunner::class)
class QuickBookGuideWebViewActivityTest {

    @Test
    fun opensTheGuidePage() {
        // The screen checks that the system WebView package is there and enabled.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })

        val activity = Robolectric.buildActivity(QuickBookGuideWebViewActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
        // The binding's web view is cast to WebView so that Robolectric can return its shadow,
        // which records the last URL loaded.
        assertEquals("https://promo.example/promo/read-before-quickbook.html", shadowOf(activity.binding.webView as WebView).lastLoadedUrl)
        assertEquals(activity.getString(R.string.quickbook_guide_title), (activity.binding.toolbar as Toolbar).title)
    }
}
