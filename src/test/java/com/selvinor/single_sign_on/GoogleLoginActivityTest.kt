package com.selvinor.single_sign_on

import android.app.Activity
import android.content.Intent
import app.account.AppStateRepository
import app.account.RemoteCaller
import app.account3.AccountApi
import app.dialog.AlertDialogFragment
import app.core2.AppComponent
import app.result.Failure
import app.result.Success
import backend.BackendServer
import backend.retrofit
import backend.signIn
import backend.stopApp
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.account_data.dto.SsoRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil

/**
 * Google sign-in from its screen: the screen asks Google's sign-in for an account, and the account the user picks
 * (handed back as Google's sign-in screen does) links to the signed-in account, which can unlink it again from the
 * profile; a Google user of no account goes on to verify a phone number. Signed out, the Google user of an account
 * signs that account in and the main screen opens; a Google user of another account is refused with its message;
 * with the backend out of reach, the sign-in shows its error and stays signed out.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    init {
        System.setProperty("selvinor.backend.url", server.url)
    }

    private val component by lazy {
        (RuntimeEnvironment.getApplication() as SelvinorApplication).appComponent.generatedComponent() as AppComponent
    }

    /** Opens the screen and answers its request to Google's sign-in with the account the user picked. */
    private fun signInWithGoogle(id: String, name: String, email: String): GoogleLoginActivity {
        val activity = Robolectric.buildActivity(GoogleLoginActivity::class.java).setup().get()
        var request: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { request = it } != null }
        val picked = Intent()
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
            .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(id, null, email, name, null, null, null, 0L, id, emptySet<Scope>()))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked)
        return activity
    }

    @Test
    fun theSignedInAccountLinksThenUnlinksTheGoogleAccountPicked() = runBlocking {
        val api = component.userApiClient().payload
        val phone = "6281200006666"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)

        val activity = signInWithGoogle("g-100", "Ann Lee", "ann@example.com")

        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val linked = server.accounts.all().single { it.msisdn == phone }
        assertEquals("g-100", linked.linked["google"]?.externalId)

        // Unlinking from the profile drops the link; a second unlink has nothing to drop.
        val unlink = RemoteCaller(component.userApiClient(), 8)
        assertTrue(unlink.call() is Success)
        assertNull(linked.linked["google"])
        assertTrue(unlink.call() is Failure)
    }

    @Test
    fun aGoogleUserOfNoAccountGoesOnToVerifyAPhoneNumber() {
        val activity = signInWithGoogle("g-200", "Budi", "budi@example.com")

        idleUntil { activity.isFinishing }
        val verify = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity", verify.component!!.className)
        assertEquals("google", verify.getStringExtra("SocialMediaProvider"))
        assertTrue(verify.getStringExtra("MemberId")!!.isNotEmpty())
    }

    /** Links Google user [id] to the account of [phone], as that account's own linking does. */
    private fun linkGoogle(phone: String, id: String) = runBlocking {
        val token = server.signIn(phone)
        server.retrofit(token).create(AccountApi::class.java).oauth2Callback(SsoRequest(id, "Ann Lee", "ann@example.com"), "google", token)
    }

    @Test
    fun signedOutTheGoogleUserOfAnAccountSignsItInAndTheMainScreenOpens() {
        val phone = "6281200006667"
        linkGoogle(phone, "g-300")
        // An account with a name is no longer new (a new one goes on to choose its wallet first).
        server.accounts.all().single { it.msisdn == phone }.fullName = "Ann Lee"

        val activity = signInWithGoogle("g-300", "Ann Lee", "ann@example.com")

        // The first screen started is Google's own sign-in, which the user has answered.
        idleUntil { shadowOf(activity).nextStartedActivity?.component?.className == "com.selvinor.main_screen.MainScreenActivity" }
        val stored = runBlocking { AppStateRepository(component.dataSource(), 0).queryState() as String }
        assertEquals(phone, server.accounts.session(stored)?.msisdn)
    }

    @Test
    fun aGoogleUserOfAnotherAccountIsRefusedAndNothingIsLinked() = runBlocking {
        linkGoogle("6281200006668", "g-400")
        val phone = "6281200006669"
        component.dataSource().saveAuthorization(server.signIn(phone))

        val activity = signInWithGoogle("g-400", "Ann Lee", "ann@example.com")

        var dialog: AlertDialogFragment? = null
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment?).also { dialog = it } != null }
        assertEquals("This google account is already linked to another account", dialog!!.message)
        assertNull(server.accounts.all().single { it.msisdn == phone }.linked["google"])
    }

    @Test
    fun withTheBackendOutOfReachTheSignInShowsItsErrorAndSignsNothingIn() {
        server.stop()

        val activity = signInWithGoogle("g-500", "Ann Lee", "ann@example.com")

        idleUntil { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        assertEquals("", runBlocking { AppStateRepository(component.dataSource(), 0).queryState() as String })
    }
}
