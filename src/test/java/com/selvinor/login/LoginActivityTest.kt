package com.selvinor.login

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core2.AppComponent
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.single_sign_on.GoogleLoginActivity
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import robolectric.click
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts

/**
 * Logging in on the login screen: the number typed and sent with the continue button gets an OTP from the backend,
 * and the screen goes on to the OTP step; the Google and Facebook cards open their sign-in screens; the language card
 * tapped is the app's language.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<LoginActivity>? = null

    @After
    fun stopServer() {
        // The screen is closed and its Compose work run out, or later Compose tests in this JVM wait on it.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun theNumberSentGetsAnOtpAndTheOtpStepOpens() {
        System.setProperty("selvinor.backend.url", server.url)
        val activity = sendNumber("6281200004444")

        // The screens it starts, past the location permission request it makes on start.
        var next: Intent? = null
        idleUntil({ "no OTP step" }) { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }.also { next = it } != null }
        assertEquals("com.selvinor.otp.OtpActivity", next!!.component!!.className)
        assertNotNull(server.accounts.lastOtp("6281200004444"))
    }

    @Test
    fun theGoogleAndFacebookCardsOpenTheirSignInScreens() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).also { screen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        for ((card, screen) in listOf("elevatedCardLoginGoogle" to GoogleLoginActivity::class.java, "elevatedCardLoginFacebook" to FacebookLoginActivity::class.java)) {
            click(tagged(activity, card))
            // The screens started so far (the login screen asks for the location permission too), up to this one.
            var started: Intent? = null
            idleUntil { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }.also { started = it } != null }
            assertEquals(screen.name, started!!.component!!.className)
        }
    }

    @Test
    fun theLanguageCardTappedIsStoredAndAloneChecked() {
        val language = ((RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent).localProvider()
        // The store's file is written before the screen's start reads and writes it.
        runBlocking { language.setLanguage("en") }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).also { screen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        for ((card, code) in listOf("Bahasa Indonesia" to "in", "English" to "en")) {
            click(tagged(activity, "elevatedCardLanguage$card"))
            val state = { activity.viewModel.uiState.value }
            idleUntil({ "$code not checked alone: ${state()}" }) { state().checkMarkIndonesia == (code == "in") && state().checkMarkEnglish == (code == "en") }
            assertEquals(code, runBlocking { language.lookup() })
        }
    }

    @Test
    fun withTheBackendOutOfReachTheNumberSentShowsTheNetworkMessageAndStaysHere() {
        System.setProperty("selvinor.backend.url", server.url)
        server.stop()
        val activity = sendNumber("6281200004445")

        val network = activity.getString(app.R.string.generic_network_message)
        idleUntil({ texts(activity).toString() }) { network in texts(activity) }
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(false, "com.selvinor.otp.OtpActivity" in started)
    }

    @Test
    fun aPlusSignAloneSentShowsThePhoneErrorAndAsksNoOtp() {
        System.setProperty("selvinor.backend.url", server.url)
        val activity = sendNumber("+")

        // "+" holds no digit: the field says so, and no OTP is asked for.
        idleUntil({ "no phone error: ${activity.viewModel.uiState.value}" }) { activity.viewModel.uiState.value.isPhoneEmptyError }
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(false, "com.selvinor.otp.OtpActivity" in started)
    }

    @Test
    @Config(instrumentedPackages = ["app.ui"]) // so the screen reads the test's clock
    fun fiveHeaderTapsEachWithinTheDoubleTapTimeoutOfTheLastOpenTheAppConfig() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).also { screen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(activity).nextStartedActivity != null) Unit

        // Taps 200 ms apart: each within the 300 ms double-tap timeout of the one before, 800 ms in all.
        repeat(5) {
            click(nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("LogoLogin") })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(true, "com.selvinor.env_config_menu.EnvConfigMenuActivity" in started)
    }

    /** Opens the login screen, types [number] and taps its continue button. */
    private fun sendNumber(number: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).also { screen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "textFilledPhoneNumberLogin" }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(number))
        shadowOf(Looper.getMainLooper()).idle()
        val continueText = activity.viewModel.uiState.value.loginUiText.startButtonText
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.shows(continueText) }
            .config[SemanticsActions.OnClick].action!!()
        return activity
    }

    private fun SemanticsNode.shows(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }

    private fun nodes(activity: LoginActivity): List<SemanticsNode> =
        semanticsNodes(activity.window.decorView)
}
