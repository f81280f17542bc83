/*
 * Builds ForceSignUpActivity without a backend, taps its sign-up button through Compose semantics
 * and checks both the screen it starts and that it finishes itself.
 */
package com.selvinor.force_sign_up

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes

/** A guest asked to sign up first: the sign-up button takes them to the login screen, in place of this one. */
@RunWith(RobolectricTestRunner::class)
class ForceSignUpActivityTest {

    @Test
    fun signUpOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(ForceSignUpActivity::class.java).setup().get()
        // The main looper is idled so that the composition exists before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        // The button is found by its test tag, and its OnClick action is run directly.
        nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "buttonForceSignUp" }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.selvinor.login.LoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
