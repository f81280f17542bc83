/*
 * Composes ReasonsScreen in a Robolectric ComponentActivity and drives it only through its
 * semantics tree. The selection is kept in Compose state outside the screen, so each callback
 * recomposes the sheet with the new value. Nodes are found by walking the decor view for Compose
 * roots and then their semantics trees. A click invokes the node's OnClick action and drains the
 * main looper, so every lookup after it reads the recomposed tree.
 */
package app.core

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.selection.SelectCancelReasonModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The cancel-reason sheet in a real composition: confirming stays off until a reason is picked, and
 * a reason without text is reported under the default label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelReasonComponentsTest {

    @Test
    fun pickingAReasonReportsItsValueAndTurnsConfirmOn() {
        // Every value onReasonSelected reports, in the order reported; picking the same reason
        // twice would record it twice.
        val picked = mutableListOf<String>()
        var cancelled = 0
        // Kept in mutableStateOf so that the assignment in the callback recomposes ReasonsScreen;
        // a plain var would never re-enable the confirm button.
        var selected by mutableStateOf<String?>(null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ReasonsScreen(
                reasons = listOf(SelectCancelReasonModel("Wrong location"), SelectCancelReasonModel(null)),
                selectedReasonValue = selected,
                onReasonSelected = { _, value -> picked += value; selected = value },
                isNotesEnabled = false,
                notesValue = "",
                onNotesChanged = {},
                onBackClicked = {},
                onCancelClicked = { cancelled++ }
            )
        }
        // Runs the first composition, so the semantics tree exists before any lookup.
        idle()

        assertTrue(node(activity, "Cancel").config.contains(SemanticsProperties.Disabled))

        // The second reason has no text, yet it is found by "Other" and reported as "Other", so on
        // screen and in the callback it carries that label.
        click(node(activity, "Other"))
        click(node(activity, "Wrong location"))
        assertEquals(listOf("Other", "Wrong location"), picked)

        // Looked up again rather than reused, so the Disabled check reads the node as built after
        // the last pick.
        val confirm = node(activity, "Cancel")
        assertFalse(confirm.config.contains(SemanticsProperties.Disabled))
        click(confirm)
        assertEquals(1, cancelled)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(node: SemanticsNode) {
        // Calls the click lambda directly; the !! throws if the action has none. The idle lets the
        // resulting recomposition finish.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The clickable node that holds [text], itself or as its merged child. */
    private fun node(activity: ComponentActivity, text: String): SemanticsNode {
        // Walks views depth-first and each Compose root's tree in pre-order; first() takes the
        // earliest match and throws if no clickable node holds the text.
        val found = mutableListOf<SemanticsNode>()
        collect(activity.window.decorView, text, found)
        return found.first()
    }

    private fun collect(view: View, text: String, found: MutableList<SemanticsNode>) {
        // A Compose root may also be a ViewGroup, so both checks run rather than one excluding the
        // other.
        if (view is ViewRootForTest) collect(view.semanticsOwner.rootSemanticsNode, text, found)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), text, found)
    }

    private fun collect(node: SemanticsNode, text: String, found: MutableList<SemanticsNode>) {
        // Text is a list because a merged node gathers its children's texts; a node without Text
        // yields an empty list.
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
        // Requiring OnClick keeps the clickable row and skips a label that only shows the same
        // text.
        if (text in texts && node.config.contains(SemanticsActions.OnClick)) found += node
        node.children.forEach { collect(it, text, found) }
    }
}
