/*
 * Opens the PPOB product web activity and its history activity under Robolectric, then checks the
 * URL each one hands to its WebView. The @Before hook signs one number in with webView = true
 * before every test, and the server is stopped after each. loadedUrl reads the URL the WebView was
 * asked to load, and the !! fails the test if there was none.
 */
package com.selvinor.ppob_menu

import backend.signInApp
import android.content.Intent
import android.util.Base64
import android.webkit.WebView
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import robolectric.loadedUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The PPOB web pages (top-up and bills, and their history) open for a signed-in user with a single-use token. */
@RunWith(RobolectricTestRunner::class)
class PpobWebPagesTest {

    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication() as SelvinorApplication

    @Before
    fun signIn() {
        server.signInApp("6281200003333", webView = true)
    }

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun aProductOpensItsPageUnderItsTitle() {
        // The menu hands the product's route Base64-encoded.
        val route = Base64.encodeToString("/pulsa".toByteArray(), Base64.NO_WRAP)
        // The intent carries the same two extras the menu sets: the encoded route and the title
        // expected in the toolbar.
        val intent = Intent(app, PpobActivity::class.java)
            .putExtra("RouteAndQueryPpobUrl", route)
            .putExtra("PpobFeatureTitle", "Pulsa")
        val activity = Robolectric.buildActivity(PpobActivity::class.java, intent).setup().get()
        val url = loadedUrl(activity.binding.webView as WebView)!!

        assertTrue(url, url.startsWith("https://service.example/pulsa?locale="))
        // Checks only that some token follows the marker, without pinning its value.
        assertTrue(url, url.substringAfter("&singleUseToken=").isNotEmpty())
        assertEquals("Pulsa", activity.toolbar?.title)
    }

    @Test
    fun theHistoryOpensWithASingleUseToken() {
        val activity = Robolectric.buildActivity(PpobHistoryActivity::class.java).setup().get()
        val url = loadedUrl(activity.binding.webView as WebView)!!

        // The prefix pins the base, the hash route and locale as the first parameter, including
        // the empty slot left by "?&".
        assertTrue(url, url.startsWith("https://ppob.mobile.example/#/history?&locale="))
        assertTrue(url, url.substringAfter("&singleUseToken=").isNotEmpty())
    }
}
