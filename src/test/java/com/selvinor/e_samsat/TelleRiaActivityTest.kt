package com.selvinor.e_samsat

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telleria.ui.TelleRiaMenuClickListener

/** Paying the vehicle tax: the e-Samsat screen opens the service's start page under its title. */
@RunWith(RobolectricTestRunner::class)
class TelleRiaActivityTest {

    @Test
    fun opensTheVehicleTaxPage() {
        val activity = openTaxPage()
        val webView = shadowOf(activity.binding.webView as WebView)

        assertEquals("https://samsat.mobile.example/", webView.lastLoadedUrl)
        assertEquals("Vehicle Tax Payment", activity.toolbar?.title)

        // The toolbar's transactions item opens the user's e-Samsat transactions page.
        activity.toolbar!!.menu.performIdentifierAction(R.id.menuProfilTransactions, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TelleRiaTransactionActivity::class.java.name, started.component?.className)
        val transactions = Robolectric.buildActivity(TelleRiaTransactionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://samsat.mobile.example/transactions", shadowOf(transactions.binding.webView as WebView).lastLoadedUrl)
    }

    @Test
    fun reloadingThePaymentDataOpensThePageAgain() {
        val activity = openTaxPage()
        val webView = activity.binding.webView as WebView
        webView.loadUrl("about:blank")

        // The reload item (state 0) loads the payment data again and opens it.
        TelleRiaMenuClickListener(activity, 0).onMenuItemClick(activity.toolbar!!.menu.findItem(R.id.menuProfilChangePayment))
        repeat(100) {
            if (shadowOf(webView).lastLoadedUrl != "about:blank") return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("https://samsat.mobile.example/", shadowOf(webView).lastLoadedUrl)
    }

    /** Opens the e-Samsat screen and waits until it has loaded its first page. */
    private fun openTaxPage(): TelleRiaActivity {
        val app = RuntimeEnvironment.getApplication()
        // The device's WebView provider, which the web screens check for.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val activity = Robolectric.buildActivity(TelleRiaActivity::class.java).setup().get()
        val webView = shadowOf(activity.binding.webView as WebView)
        repeat(100) {
            if (webView.lastLoadedUrl != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }
}
