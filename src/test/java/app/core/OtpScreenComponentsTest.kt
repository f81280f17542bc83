/*
 * Composes OtpVerificationContent with fixed texts and a two-digit code, then reads the texts on
 * screen and clicks through semantics actions. The resendEnabled argument of show() is passed as
 * isWhatsAppOptionAvailable, and it alone decides whether composing calls onResendClick. Clicks
 * invoke OnClick directly and idle the main looper afterwards.
 */
package app.core

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.semanticsNodes
import robolectric.texts

/**
 * The OTP verification screen in a real composition (its compiled-form content joined to the
 * runtime): the typed digits show in their boxes, the close icon goes back, and an enabled resend
 * starts the 60-second countdown in place of the resend buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpScreenComponentsTest {

    @Test
    fun showsDigitsAndGoesBackFromTheCloseIcon() {
        var back = 0
        var resends = 0
        // With the option off, the counters show that neither back nor resend runs during
        // composition.
        val activity = show(resendEnabled = false, onBack = { back++ }, onResend = { resends++ })

        val texts = texts(activity)
        assertTrue(texts.contains("Sent to 0812"))
        // The code "42" appears as two separate texts, one for each box.
        assertTrue(texts.contains("4") && texts.contains("2"))
        assertTrue(texts.contains("Didn't get the code? Send it again"))
        assertEquals(0, resends)

        // ContentDescription is a list, so contains checks each entry; first() throws if no node
        // has the close icon's description.
        click(semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("OTP Screen close x icon") == true }.first())
        assertEquals(1, back)
    }

    @Test
    fun enabledResendStartsTheCountdown() {
        var resends = 0
        val activity = show(resendEnabled = true, onBack = {}, onResend = { resends++ })

        // No click has happened, so composing with the option on calls onResendClick once by
        // itself.
        assertEquals(1, resends)
        val texts = texts(activity)
        // Read straight after the idle, before the main looper's clock moves, so the countdown
        // still shows its starting value.
        assertTrue(texts.contains("Resend the code in 01:00"))
        assertTrue(!texts.contains("Didn't get the code? Send it again"))
    }

    private fun show(resendEnabled: Boolean, onBack: () -> Unit, onResend: () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            OtpScreenComponents.OtpVerificationContent(
                phoneNumber = "0812",
                sendToText = "Sent to 0812",
                isLoading = true,
                otp = "42",
                isWhatsAppOptionAvailable = resendEnabled,
                otpTypeReversedText = "SMS",
                onOtpFieldChange = {},
                onKeyboardDone = {},
                onMessageButtonClicked = {},
                onWhatsappButtonClicked = {},
                onNavigationBackClick = onBack,
                onResendClick = onResend,
            )
        }
        // Runs the composition and its first effects before the screen is read.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
