/*
 * Runs MembershipActivity under Robolectric against its own BackendServer and checks the address
 * its WebView loads. The signed-in tests call signInApp with webView = true, launch the activity
 * with or without a route extra, and read the loaded address with loadedUrl. They expect the route
 * and its query on the portal host, followed by a singleUseToken parameter joined with & or ?. The
 * guest test signs no one in and polls the main looper until the screen finishes. The menu test
 * fires toolbar items, then reads the clipboard and the started intents in the order they were
 * started.
 */
package com.selvinor.user_membership

import backend.signInApp
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import robolectric.loadedUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Opening the membership portal from a deep link: the page's address carries the link's route and a single-use
 * token that the backend gives the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipLoadTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test starts its own server, and
     * stopServer stops it afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun loadsThePortalWithASingleUseToken() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        // The session token is kept so the test can check that the address carries a different,
        // single-use value.
        val token = server.signInApp("6281200002222", webView = true)

        val intent = Intent(app, MembershipActivity::class.java)
            .putExtra(MembershipActivity.KEY_ROUTE_QUERY_MEMBERSHIP, "benefits?tier=gold")
        // setup() drives the activity through create, start and resume, so the page load has been
        // asked for by the time get() returns.
        val activity = Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get()
        // If nothing was loaded, !! fails the test here.
        val url = loadedUrl(activity.binding.webView as WebView)!!

        // The address is passed as the message, so a failed check shows the whole address.
        assertTrue(url, url.startsWith("https://membership.app-host.example/"))
        assertTrue(url, url.contains("/benefits?tier=gold&singleUseToken="))
        // Everything after the first singleUseToken= is taken, so the token must be the last
        // parameter: ".../benefits?tier=gold&singleUseToken=abc" gives "abc".
        val singleUse = url.substringAfter("singleUseToken=")
        assertTrue(url, singleUse.isNotEmpty() && singleUse != token)
    }

    @Test
    fun aRouteWithoutAQueryGetsTheTokenAsItsQuery() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        server.signInApp("6281200002224", webView = true)

        val intent = Intent(app, MembershipActivity::class.java)
            .putExtra(MembershipActivity.KEY_ROUTE_QUERY_MEMBERSHIP, "benefits")
        val activity = Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get()
        val url = loadedUrl(activity.binding.webView as WebView)!!

        // "benefits" has no query of its own, so the token starts the query with ? instead of
        // following with &.
        assertTrue(url, url.contains("/benefits?singleUseToken=") && url.substringAfter("singleUseToken=").isNotEmpty())
    }

    @Test
    fun aGuestGetsNoPageAndTheScreenCloses() {
        // No signInApp here, so the test sets the backend address itself through the
        // selvinor.backend.url property.
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        // The shadow package manager is told that the system WebView package is installed and
        // enabled.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        // No route extra and no signed-in user.
        val activity = Robolectric.buildActivity(MembershipActivity::class.java).setup().get()
        // At most 200 rounds of 20 ms; return@repeat only ends the current round, so once the
        // screen is finishing the later rounds return at once.
        repeat(200) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        // A null lastLoadedUrl means loadUrl was never called on the WebView.
        assertEquals(null, shadowOf(activity.binding.webView as WebView).lastLoadedUrl)
        val toast = ShadowToast.getTextOfLatestToast()
        // The toast must have text and must not begin with "Error(".
        assertTrue(toast, toast.isNotEmpty() && !toast.startsWith("Error("))
    }

    /** The toolbar's items act on the page shown: copy its link, open it in the browser, share it. */
    @Test
    fun theMenuCopiesOpensAndSharesTheShownPage() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        server.signInApp("6281200002223", webView = true)
        val activity = Robolectric.buildActivity(MembershipActivity::class.java).setup().get()
        val url = loadedUrl(activity.binding.webView as WebView)!!
        val menu = activity.toolbar!!.menu

        // performIdentifierAction with flags 0 runs the item's handler the same way a tap would.
        menu.performIdentifierAction(R.id.menu_copy, 0)
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

        menu.performIdentifierAction(R.id.menu_browser, 0)
        // nextStartedActivity removes the intent from the queue, so the next call returns the
        // share chooser.
        val browser = shadowOf(activity).nextStartedActivity
        // Comparing pairs lets one assertion check both the action and the address.
        assertEquals(Intent.ACTION_VIEW to url, browser.action to browser.dataString)

        menu.performIdentifierAction(R.id.menu_share_deeplink, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        // The untyped getParcelableExtra is deprecated on newer APIs, so its warning is
        // suppressed.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to url, send.action to send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
