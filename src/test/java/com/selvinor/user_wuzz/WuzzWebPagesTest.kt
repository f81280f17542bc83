/*
 * Opens each Wuzz web screen against a running backend and checks the URL its WebView loaded.
 * @Before signs in for every test, so the token-based pages can fetch a single-use token. One test
 * stops the backend first and expects a toast instead of a page. The last test drives the
 * registration page's file chooser through a denied camera permission and its dialog's Cancel
 * button.
 */
package com.selvinor.user_wuzz

import backend.signInApp
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.dialog.AlertDialogFragment
import backend.BackendServer
import backend.stopApp
import com.selvinor.user_wuzz.history.WuzzHistoryActivity
import com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateActivity
import com.selvinor.user_wuzz.locations.WuzzLocationsWebViewActivity
import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import robolectric.idleUntil
import robolectric.loadedUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Wuzz web pages (registration, order history, how to activate, locations) open from their screens through the app's DI. */
@RunWith(RobolectricTestRunner::class)
class WuzzWebPagesTest {

    /**
     * This is a fresh backend for every test instance.
     */
    private val server = BackendServer().start()

    @Before
    fun signIn() {
        // This runs before each test, so every page opens with a signed-in session.
        server.signInApp("6281200004444", webView = true)
    }

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun theOrderHistoryOpensWithASingleUseToken() {
        val activity = Robolectric.buildActivity(WuzzHistoryActivity::class.java).setup().get()
        // loadedUrl returns the WebView's URL. !! fails the test if nothing was loaded.
        val url = loadedUrl(activity.binding.webView as WebView)!!

        // The URL is passed as the assertion message. The language segment may be en or id, and
        // the token must have at least one character.
        assertTrue(url, url.matches(Regex("https://order\\.example/(en|id)/wuzz-order-history\\?singleUseToken=.+")))
        assertEquals("History", activity.toolbar?.title)
    }

    @Test
    fun theOrderHistoryWithTheBackendOutOfReachSaysSo() {
        // The backend is stopped before the screen starts, so the token request cannot reach it.
        // @After still calls stopApp afterwards.
        server.stop()
        val activity = Robolectric.buildActivity(WuzzHistoryActivity::class.java).setup().get()

        // No token, no page: the screen tells it rather than staying blank.
        idleUntil({ "no message shown" }) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getTryAgainMessage(), ShadowToast.getTextOfLatestToast())
        // The WebView must have loaded nothing at all.
        assertNull(shadowOf(activity.binding.webView as WebView).lastLoadedUrl)
    }

    @Test
    fun howToActivateAndLocationsOpenTheirPages() {
        val howTo = Robolectric.buildActivity(WuzzHowToActivateActivity::class.java).setup().get()
        assertTrue(loadedUrl(howTo.binding.webView as WebView)!!.matches(Regex("https://order\\.example/(en|id)/how-to-activate-wuzz")))

        val locations = Robolectric.buildActivity(WuzzLocationsWebViewActivity::class.java).setup().get()
        // The locations page is only checked to be an https URL.
        assertTrue(loadedUrl(locations.binding.webView as WebView)!!.startsWith("https://"))
    }

    @Test
    fun theRegistrationOpensWithASingleUseToken() {
        val activity = Robolectric.buildActivity(WuzzRegisterActivity::class.java).setup().get()
        val url = loadedUrl(activity.binding.webView as WebView)!!

        assertTrue(url, url.matches(Regex("https://order\\.example/(en|id)/wuzz-registration\\?singleUseToken=.+")))
        // A missing token must not turn into the literal text null.
        assertTrue(url, !url.endsWith("=null"))
    }

    @Test
    fun aRegistrationPhotoWithTheCameraRefusedIsCancelledByItsDialogsCancel() {
        val activity = Robolectric.buildActivity(WuzzRegisterActivity::class.java).setup().get()
        val webView = activity.binding.webView as WebView
        // The value starts as an empty array, not null, so the final assertNull proves the
        // callback was actually invoked with null.
        var picked: Array<Uri>? = emptyArray()
        // The page asks for a photo taken with the camera; the camera is refused.
        webView.webChromeClient!!.onShowFileChooser(webView, { picked = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        })
        // !! fails if the chooser made no permission request.
        val request = shadowOf(activity).lastRequestedPermission!!
        // Robolectric shows no permission prompt, so the denial is delivered to the activity by
        // hand with the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The test waits until the camera error dialog has inflated its view, since its button is
        // clicked next.
        idleUntil({ "the camera error" }) { (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?)?.view != null }

        // Its Cancel closes it, and the page's chooser is answered with nothing.
        (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
            .findViewById<View>(app.R.id.btn_negative)!!.performClick()
        // The fragment must be removed before the chooser result is checked.
        idleUntil({ "the dialog to close" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") == null }
        assertNull(picked)
    }
}
