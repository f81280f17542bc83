/*
 * Stores a phone number in the app's data store and registers an enabled package under the WebView
 * provider's name before building the loan screen. It then polls the screen's WebView for the last
 * loaded URL while draining the main looper.
 */
package com.selvinor.loan

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import app.core2.AppComponent
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Applying for a loan: the loan screen opens the loan page for the signed-in user's phone number. */
@RunWith(RobolectricTestRunner::class)
class LoanActivityTest {

    @Test
    fun opensTheLoanPageForTheStoredPhone() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        // The package is registered before the screen is built, so it is present when the WebView
        // is created.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val store = (app.generatedComponent() as AppComponent).dataSource().holder
        // The number is written before the activity is built, so the screen finds it when it
        // loads.
        runBlocking { store.putString("PHONENUMBER", "+6281234567890") }

        val activity = Robolectric.buildActivity(LoanActivity::class.java).setup().get()
        val webView = shadowOf(activity.binding.webView as WebView)
        var url: String? = null
        // The loop runs at most 200 rounds with 20 ms sleeps, about 4 seconds in all; if nothing
        // loads, url stays null and the assertion fails.
        for (i in 1..200) {
            url = webView.lastLoadedUrl
            if (url != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The leading "+" appears in the query as %2B.
        assertEquals("https://loan.mobile.example/?phone=%2B6281234567890", url)
    }
}
