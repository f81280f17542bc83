package backend

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.account3.AccountApi
import app.core2.AppComponent
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signs a new account in by phone and OTP through the app's AccountApi; gives the session token. */
fun BackendServer.signIn(phone: String): String = runBlocking {
    val accounts = retrofit(null).create(AccountApi::class.java)
    accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
    accounts.authenticate(AuthenticateRequest("$phone#${this@signIn.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
}

/**
 * Points the running app at this stand-in (-Dselvinor.backend.url) and signs it in as [phone]: the token is saved as
 * the app saves it after an OTP. With [webView], a WebView package is installed for the web pages.
 */
fun BackendServer.signInApp(phone: String, webView: Boolean = false): String {
    System.setProperty("selvinor.backend.url", url)
    val app = RuntimeEnvironment.getApplication() as SelvinorApplication
    if (webView) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.google.android.webview"
        applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
    })
    val token = signIn(phone)
    runBlocking { (app.generatedComponent() as AppComponent).dataSource().saveAuthorization(token) }
    return token
}

/** Stops this stand-in and takes the app's backend setting (-Dselvinor.backend.url) off again. */
fun BackendServer.stopApp() {
    stop()
    System.clearProperty("selvinor.backend.url")
}
