/*
 * Drives the onboarding screen under Robolectric and checks where its two exits lead. Both tests
 * build the activity through setup and drain the main looper. Each then invokes a button through
 * its Compose semantics node and polls a shadow for the next started intent, comparing its class
 * name. Each also checks the navigation flag that the click set in the view model's state.
 */
package com.selvinor.on_boarding

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selvinor.SelvinorApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged

/**
 * Onboarding: the welcome pages are tracked by their 1-based number, "start using the app" opens the main screen and
 * the member login opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun startUsingTheAppOpensTheMainScreen() {
        // The application's shadow is the one polled below for the activity that the start button
        // opens.
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // The page shown is reported from the pager's effect, after the first frames.
        repeat(100) {
            // This runs up to 100 passes, each draining the main looper and sleeping 50 ms while
            // the title is still empty, so the wait is about five seconds at most.
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.viewModel.title.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        // Page numbers are 1-based, so the first page reads as Screen 1.
        assertEquals("Onboarding Screen 1", activity.viewModel.title)

        val nodes = semanticsNodes(activity.window.decorView)
        // The click is made by calling the node's OnClick semantics action directly; first throws
        // if no node carries this tag.
        nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "startUsingAppButtonOnBoarding" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        var started: String? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The elvis keeps the first class name found, because each read of nextStartedActivity
            // takes that intent off the shadow's queue.
            started = started ?: shadowOf(app).nextStartedActivity?.component?.className
            if (started != null) return@repeat
            Thread.sleep(50)
        }
        assertEquals("com.selvinor.main_screen.MainScreenActivity", started)
        // Besides the intent, the view model's state must record the navigation to the main
        // screen.
        assertTrue(activity.viewModel.uiState.value.navigateToMain)
    }

    @Test
    fun memberLoginOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        click(tagged(activity, "textButtonMemberLogin"))
        var started: Intent? = null
        // The intent is saved into started as it is read, since reading it removes it and a second
        // read would return null.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("com.selvinor.login.LoginActivity", started!!.component!!.className)
        assertTrue(activity.viewModel.uiState.value.navigateToLogin)
    }
}
