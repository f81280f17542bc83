package com.selvinor.verify_single_sign_on

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import backend.retrofit
import app.account3.AccountApi
import backend.signIn
import backend.stopApp
import app.error.OtherError
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.SsoRequest
import com.selvinor.login.LoginActivity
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
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.texts

/**
 * Verifying a phone number after a Google sign-in of no account yet: the number typed gets an OTP by WhatsApp for
 * linking that sign-in, and signing in by that OTP links the Google account to the number; a number whose account
 * has another Google user linked is refused with the backend's message, and no OTP goes out. Logging in instead
 * opens the login screen once, not again when the screen is recreated.
 */
@RunWith(RobolectricTestRunner::class)
class VerifySingleSignOnActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<VerifySingleSignOnActivity>? = null

    @After
    fun stopServer() {
        // The screen is closed and its Compose work run out, or later Compose tests in this JVM wait on it.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** The node of the screen that carries [tag]. */
    private fun node(activity: VerifySingleSignOnActivity, tag: String): SemanticsNode =
        semanticsNodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Opens the screen for Google user [googleId] of no account yet and sends [phone] from it ([offline]: with the backend stopped). */
    private fun verify(googleId: String, phone: String, offline: Boolean = false): VerifySingleSignOnActivity = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val api = server.retrofit(null).create(AccountApi::class.java)
        // The Google sign-in the user came from: no account has it yet, so the backend hands a key to link it.
        val memberId = api.oauth2Callback(SsoRequest(googleId, "Citra", "citra@example.com"), "google", "")
            .body()!!.data!!.memberId!!
        val intent = Intent(RuntimeEnvironment.getApplication(), VerifySingleSignOnActivity::class.java)
            .putExtra("MemberId", memberId).putExtra("SocialMediaProvider", "google")
        val activity = Robolectric.buildActivity(VerifySingleSignOnActivity::class.java, intent).also { screen = it }.setup().get()

        shadowOf(Looper.getMainLooper()).idle()
        if (offline) server.stop()
        node(activity, "textFieldVerifySsoPhone").config[SemanticsActions.SetText].action!!(AnnotatedString("+$phone"))
        shadowOf(Looper.getMainLooper()).idle()
        node(activity, "buttonVerifySso").config[SemanticsActions.OnClick].action!!()
        activity
    }

    @Test
    fun theNumberTypedGetsTheOtpThatLinksTheSignIn() = runBlocking {
        val api = server.retrofit(null).create(AccountApi::class.java)
        val phone = "6281200003030"
        verify("g-300", phone)

        // The OTP goes out by WhatsApp, for linking the sign-in (the screen then opens the OTP step).
        idleUntil({ "no OTP sent" }) { server.accounts.all().any { it.msisdn == phone && it.otpType == "WHATSAPP" } }

        assertTrue(api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).isSuccessful)
        assertEquals("g-300", server.accounts.all().single { it.msisdn == phone }.linked["google"]?.externalId)
    }

    @Test
    fun aNumberWhoseAccountHasAnotherGoogleUserIsRefused() = runBlocking {
        val phone = "6281200003031"
        val token = server.signIn(phone)
        server.retrofit(token).create(AccountApi::class.java).oauth2Callback(SsoRequest("g-301", "Citra", "citra@example.com"), "google", token)
        val sent = server.accounts.lastOtp(phone)

        val activity = verify("g-302", phone)

        idleUntil({ "no error" }) { activity.viewModel.uiState.value.isError != null }
        assertEquals("This number is already linked to another google account", (activity.viewModel.uiState.value.isError as OtherError).message)
        assertEquals(sent, server.accounts.lastOtp(phone))
        assertEquals("g-301", server.accounts.all().single { it.msisdn == phone }.linked["google"]?.externalId)
    }

    @Test
    fun withTheBackendOutOfReachTheNumberSentShowsTheNetworkMessage() {
        val activity = verify("g-303", "6281200003032", offline = true)

        val network = activity.getString(app.R.string.generic_network_message)
        idleUntil({ "no network message: ${texts(activity)}" }) { network in texts(activity) }
        assertEquals(false, activity.viewModel.uiState.value.goToOtp)
    }

    @Test
    fun loginInsteadOpensTheLoginScreenOnceEvenAfterTheScreenIsRecreated() {
        System.setProperty("selvinor.backend.url", server.url)
        val intent = Intent(RuntimeEnvironment.getApplication(), VerifySingleSignOnActivity::class.java)
            .putExtra("MemberId", "m-304").putExtra("SocialMediaProvider", "google")
        val controller = Robolectric.buildActivity(VerifySingleSignOnActivity::class.java, intent).also { screen = it }.setup()
        shadowOf(Looper.getMainLooper()).idle()

        node(controller.get(), "buttonVerifySsoLogin").config[SemanticsActions.OnClick].action!!()
        idleUntil({ "the login screen did not open" }) { shadowOf(controller.get()).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
