/*
 * Composes DialogHelper.ResultContent with an OtherError in a plain ComponentActivity. The content
 * is shown in a dialog, so the test searches the semantics tree of the latest dialog window rather
 * than the activity's view. It clicks OK through its semantics OnClick action and expects the
 * sanitize lambda to have run exactly once.
 */
package app.dialog

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.error.OtherError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import robolectric.semanticsNodes

/**
 * The Compose error sheet (DialogHelper.ResultContent, behind app.dialog.ErrorDialog): the server's
 * message is shown and its OK button runs the caller's retry, as the fragment dialog does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultContentTest {

    @Test
    fun otherErrorShowsItsMessageAndOkRunsRetry() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        activity.setContent {
            DialogHelper.ResultContent(true, OtherError("Parking closed"), sanitize = { calls += "retry" })
        }
        // Advancing the main looper 500 ms lets composition finish and the dialog appear before
        // the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val nodes = semanticsNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        // Each text is paired with the node that holds it, so a matched text leads back to its
        // node.
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }
        // The failure message lists every text found, so a miss shows what was actually on screen.
        assertTrue(texts.map { it.first }.toString(), texts.any { it.first == "Parking closed" })

        var button: SemanticsNode? = texts.first { it.first == "OK" }.second
        // The node holding "OK" may have no click action of its own; climbing parents reaches the
        // clickable ancestor. If none has one, button ends up null and the !! on the next line
        // fails the test.
        while (button != null && button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Comparing against a one-item list checks that retry ran exactly once.
        assertEquals(listOf("retry"), calls)
    }
}
