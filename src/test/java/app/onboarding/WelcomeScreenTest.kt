/*
 * Composes the welcome screen in a plain activity with three callbacks that each append a label to
 * events. It then reads the semantics tree to check the first page's title and to click the two
 * buttons by test tag. The event list keeps the order in which the screen called back, and the
 * page report arrives on first composition, before any click.
 */
package app.onboarding

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import org.robolectric.annotation.Config
import robolectric.semanticsNodes

/**
 * The welcome carousel shows its first page with the two ways on (start as guest, member login),
 * reports the page shown, and each button runs its own callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeScreenTest {

    @Test
    fun welcomeShowsFirstPageAndEachButtonRunsItsCallback() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        activity.setContent {
            OnboardingScreens.WelcomeScreen({ events += "start" }, { events += "login" }, { events += "page $it" })
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The node list is read once after idling and reused for the title check and for both
        // clicks.
        val nodes = semanticsNodes(activity.window.decorView)
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        val firstPage = OnboardingScreens.createOnboardingPages()[0]
        // The title is looked up through the string resource of the first page from
        // createOnboardingPages, so the check follows the current resources; on failure the
        // message lists every text found.
        assertTrue(texts.toString(), texts.contains(activity.getString(firstPage.titleRes)))
        assertEquals(listOf("page 0"), events)

        // Invoking the OnClick semantics action runs the button's handler without a touch event;
        // first() fails the test if no node has the tag.
        fun click(tag: String) = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsActions.OnClick].action!!.invoke()
        click("startUsingAppButtonOnBoarding")
        click("textButtonMemberLogin")
        // Each click adds only its own label, and the page report is not sent again.
        assertEquals(listOf("page 0", "start", "login"), events)
    }
}
