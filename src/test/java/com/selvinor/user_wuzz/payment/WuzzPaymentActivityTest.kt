/*
 * Drives a full payment of a newly registered Wuzz tag against the in-process backend. It signs in
 * by OTP, stores the bearer token where the app's data source reads it, funds a wallet, and
 * registers a vehicle to get one tag awaiting payment. It then opens the payment activity on that
 * tag's URL. Requesting the URL the web view loaded with OkHttp performs the payment the page
 * would, after which the tag must have left WAITING_FOR_PAYMENT.
 */
package com.selvinor.user_wuzz.payment

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.webkit.WebView
import app.account3.AccountApi
import app.core2.AppComponent
import app.waiting.WuzzApi
import backend.BackendServer
import backend.retrofit
import backend.stopApp
import backend.topUp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** A registered Wuzz tag is paid on its payment page, which the payment screen opens signed in. */
@RunWith(RobolectricTestRunner::class)
class WuzzPaymentActivityTest {

    /**
     * The server is started when the test instance is constructed, and stopServer stops it after
     * the test.
     */
    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication() as SelvinorApplication

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun theMembershipIsPaidOnItsPage() {
        // This is set before any activity is built, so the app's network layer is pointed at this
        // server.
        System.setProperty("selvinor.backend.url", server.url)
        // Installs an enabled package under the system WebView's package name in the shadow
        // package manager, before the activity that holds a WebView is built.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        val accounts = server.retrofit(null).create(AccountApi::class.java)
        val phone = "6281200006666"
        // Two-step sign-in: ask for an OTP, then authenticate with "phone#otp" using the OTP the
        // server recorded. The !! calls fail the test if no token comes back.
        val token = runBlocking {
            accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
            accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        }
        // Writes the token under AUTHORIZATION in the app's own data holder, so the activity's
        // requests carry this session.
        runBlocking { (app.generatedComponent() as AppComponent).dataSource().holder.putString("AUTHORIZATION", "Bearer $token") }
        // Funds an OVO wallet with 100,000 so that the payment can later be drawn from it.
        server.topUp(token, "OVO", 100_000)
        val http = OkHttpClient()
        // A relative path is appended to server.url. A json argument turns the call into a POST,
        // otherwise it is a GET. Every call sends the bearer token and returns the body text.
        fun page(url: String, json: String? = null) = http.newCall(Request.Builder().url(if (url.startsWith("http")) url else server.url + url)
            .header("authorization", "Bearer $token")
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().use { it.body!!.string() }
        page("wuzz/register", """{"vehiclePlateNumber":"B 31 PY","vehicleType":"CAR"}""")
        val wuzz = server.retrofit(token).create(WuzzApi::class.java)
        // single() requires exactly one tag, the one just registered.
        val tag = runBlocking { wuzz.getSmartTags(0, 10).body()!!.single() }
        assertEquals("WAITING_FOR_PAYMENT", tag.wuzzStatus)

        val intent = Intent(app, WuzzPaymentActivity::class.java).putExtra("PAYMENT_URL", tag.paymentUrl)
        val activity = Robolectric.buildActivity(WuzzPaymentActivity::class.java, intent).setup().get()
        // The assertion needs the loaded URL to begin with the tag's payment URL and carry a
        // non-empty singleUseToken value.
        val url = loadedUrl(activity.binding.webView as WebView)!!
        assertTrue(url, url.startsWith(tag.paymentUrl!!) && url.substringAfter("singleUseToken=").isNotEmpty())

        // The page as the web view opens it pays the membership from the wallet.
        http.newCall(Request.Builder().url(url).build()).execute().close()
        // Any status other than WAITING_FOR_PAYMENT counts as paid.
        assertTrue(runBlocking { wuzz.getSmartTags(0, 10).body()!!.single() }.wuzzStatus != "WAITING_FOR_PAYMENT")
    }
}
