package com.selvinor.login

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes

/**
 * Logging in on the login screen: the number typed and sent with the continue button gets an OTP from the backend,
 * and the screen goes on to the OTP step.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    @Test
    fun theNumberSentGetsAnOtpAndTheOtpStepOpens() {
        System.setProperty("selvinor.backend.url", server.url)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "textFilledPhoneNumberLogin" }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("6281200004444"))
        shadowOf(Looper.getMainLooper()).idle()
        val continueText = activity.viewModel.uiState.value.loginUiText.startButtonText
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.shows(continueText) }
            .config[SemanticsActions.OnClick].action!!()

        // The screens it starts, past the location permission request it makes on start.
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(activity).nextStartedActivity
        while (next?.component == null) {
            check(System.currentTimeMillis() < deadline) { "no OTP step" }
            // State written outside a composition reaches it once applied; frames come as the clock moves.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals("com.selvinor.otp.OtpActivity", next.component!!.className)
        assertNotNull(server.accounts.lastOtp("6281200004444"))
    }

    private fun SemanticsNode.shows(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }

    private fun nodes(activity: LoginActivity): List<SemanticsNode> =
        semanticsNodes(activity.window.decorView)
}
