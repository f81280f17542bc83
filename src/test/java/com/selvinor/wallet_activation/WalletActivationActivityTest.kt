package com.selvinor.wallet_activation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.wallet.activation.WalletActivationApiData
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil
import robolectric.loadedUrl

/**
 * Linking a wallet on its activation screen: the wallet is created at the backend, its linking page opens, and the
 * page's call back to the app ends the screen with the wallet linked.
 */
@RunWith(RobolectricTestRunner::class)
class WalletActivationActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** Signs [phone] in and opens the activation of a new DANA wallet; gives its token and the screen. */
    private fun activateDana(phone: String): Pair<String, ActivityController<WalletActivationActivity>> {
        val token = server.signInApp(phone, webView = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletActivationActivity::class.java)
            .putExtra("WalletActivationApiData", WalletActivationApiData(null, "DANA", "DANA", null, null))
        return token to Robolectric.buildActivity(WalletActivationActivity::class.java, intent).setup()
    }

    @Test
    fun theLinkingPageCallingBackLinksTheWallet() {
        val (token, controller) = activateDana("6281500000077")
        val activity = controller.get()

        val page = loadedUrl(activity.binding.webView as WebView)!!
        val wallet = server.wallets.of(server.accounts.session(token)!!.id).single()
        assertEquals("DANA", wallet.method.code)
        assertEquals(server.url + "wallets/${wallet.id}/link", page)

        // The page, as the web view opens it, sends the browser on to the app's callback address.
        val answer = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
        val callback = Moshi.Builder().build().adapter(Map::class.java).fromJson(answer)!!["redirectUrl"] as String
        assertTrue(activity.shouldLoadInWebView(callback))

        idleUntil({ "the linked wallet" }) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aRotatedScreenDoesNotCreateItsWalletAgain() {
        val (token, controller) = activateDana("6281500000078")
        loadedUrl(controller.get().binding.webView as WebView)!!

        // Turned while its linking page shows: the activation kept by the view model does not start over, so the
        // backend is not asked to create the wallet a second time (it would refuse: already linked).
        controller.recreate()
        val activity = controller.get()
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments)
        assertEquals(false, activity.isFinishing)
        assertEquals(1, server.wallets.of(server.accounts.session(token)!!.id).size)
    }

    @Test
    fun aCreatedOvoWalletIsReadAgainAndItsPageCallsBack() {
        val token = server.signInApp("6281500000080", webView = true)
        server.topUp(token, "OVO", 1_000)
        val wallet = server.wallets.of(server.accounts.session(token)!!.id).single()
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletActivationActivity::class.java)
            .putExtra("WalletActivationApiData", WalletActivationApiData(wallet.id, "OVO", "OVO", "Ovo User", "ovo@example.com"))
        val activity = Robolectric.buildActivity(WalletActivationActivity::class.java, intent).setup().get()

        // OVO's page opens with its own address as referer.
        val page = loadedUrl(activity.binding.webView as WebView)!!
        assertEquals(server.url + "wallets/${wallet.id}/link", page)
        assertEquals(page, shadowOf(activity.binding.webView as WebView).lastAdditionalHttpHeaders["referer"])
        assertEquals(1, server.wallets.of(server.accounts.session(token)!!.id).size)

        assertTrue(activity.shouldLoadInWebView("https://app.example/wallets/${wallet.id}/linked"))
        idleUntil({ "the linked wallet" }) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
