package com.selvinor.single_sign_on

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import app.account.RemoteCaller
import app.core2.AppComponent
import app.result.Failure
import app.result.Success
import backend.BackendServer
import backend.stopApp
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import java.time.Duration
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

/**
 * Google sign-in from its screen: the screen asks Google's sign-in for an account, and the account the user picks
 * (handed back as Google's sign-in screen does) links to the signed-in account, which can unlink it again from the
 * profile; a Google user of no account goes on to verify a phone number.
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

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            // State written outside a composition reaches it once applied; frames come as the clock moves.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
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
}
