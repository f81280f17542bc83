package com.selvinor.user_wallet.topup

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Topping up a wallet: the wallet tab's top-up row opens the wallet's top-up page (the backend's) under its name. */
@RunWith(RobolectricTestRunner::class)
class TopUpWalletActivityTest {

    @Test
    fun opensTheWalletsTopUpPage() {
        val app = RuntimeEnvironment.getApplication()
        // The device's WebView provider, which the web screens check for.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        // As the wallet tab starts it (app.wallet2.walletActivityResultEffect) with the wallet's topUpUrl.
        val url = "https://wallet.example/wallets/1/top-up"
        val intent = Intent(app, TopUpWalletActivity::class.java).putExtra("title", "DANA").putExtra("url", url)
        val activity = Robolectric.buildActivity(TopUpWalletActivity::class.java, intent).setup().get()

        assertEquals(url, shadowOf(activity.binding.webView as WebView).lastLoadedUrl)
        assertEquals("DANA", activity.toolbar?.title)
    }
}
