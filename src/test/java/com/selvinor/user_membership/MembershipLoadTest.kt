package com.selvinor.user_membership

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import app.account3.AccountApi
import app.core2.AppComponent
import backend.BackendServer
import backend.retrofit
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opening the membership portal from a deep link: the page's address carries the link's route and a single-use
 * token that the backend gives the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipLoadTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    private fun loadedUrl(webView: WebView): String? {
        repeat(200) {
            shadowOf(webView).lastLoadedUrl?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun loadsThePortalWithASingleUseToken() {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        // A user signed in by OTP, the session stored as the app stores it.
        val api = server.retrofit(null).create(AccountApi::class.java)
        val phone = "6281200002222"
        val token = runBlocking {
            api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
            api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        }
        val store = (app.generatedComponent() as AppComponent).dataSource().holder
        runBlocking { store.putString("AUTHORIZATION", "Bearer $token") }

        val intent = Intent(app, MembershipActivity::class.java)
            .putExtra(MembershipActivity.KEY_ROUTE_QUERY_MEMBERSHIP, "benefits?tier=gold")
        val activity = Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get()
        val url = loadedUrl(activity.binding.webView as WebView)!!

        assertTrue(url, url.startsWith("https://membership.app-host.example/"))
        assertTrue(url, url.contains("/benefits?tier=gold&singleUseToken="))
        val singleUse = url.substringAfter("singleUseToken=")
        assertTrue(url, singleUse.isNotEmpty() && singleUse != token)
    }

    @Test
    fun aGuestGetsNoPageAndTheScreenCloses() {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val activity = Robolectric.buildActivity(MembershipActivity::class.java).setup().get()
        repeat(200) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertEquals(null, shadowOf(activity.binding.webView as WebView).lastLoadedUrl)
    }
}
