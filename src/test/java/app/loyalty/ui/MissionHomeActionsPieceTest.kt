/*
 * Renders the hub's top bar actions on their own in a plain activity and finds the mission history
 * button by its test tag. This checks on which tab the button appears and that a click reaches the
 * callback. Each call to historyButtons builds a fresh activity and state, so the two calls in the
 * test share nothing but the counter passed in.
 */
package app.loyalty.ui

import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.loyalty.FilterLoyaltyItem
import app.loyalty.LoyaltyUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.click
import robolectric.semanticsNodes

/** The hub's top bar action: the mission history button shows on the missions tab (2) only, and opens the history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissionHomeActionsPieceTest {

    /**
     * Returns the semantics nodes tagged as the history button after composing with the given
     * selected tab; an empty list means the button was not rendered at all.
     */
    private fun historyButtons(selectedTab: Int, onHistory: () -> Unit) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().let { activity ->
            val state = LoyaltyUiState(0, false, emptyList(), FilterLoyaltyItem(0, true), 0, selectedTab, false)
            activity.setContent { MissionHomeActionsPiece.render(state, onHistory, null, currentComposer, 0) }
            // Idling the main looper lets composition and layout finish before the semantics tree
            // is read; without it the tree could still be empty.
            shadowOf(Looper.getMainLooper()).idle()
            semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "iconButtonMissionHistory" }
                .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }

    @Test
    fun historyButtonShowsOnTheMissionsTabOnly() {
        var opened = 0
        // The lambda counts calls, so one click must raise opened from 0 to 1.
        val buttons = historyButtons(2) { opened++ }
        assertEquals(1, buttons.size)
        click(buttons.single())
        assertEquals(1, opened)
        // The same counter is reused: with tab 0 no node carries the tag, so nothing more can be
        // clicked and opened stays 1.
        assertTrue(historyButtons(0) { opened++ }.isEmpty())
    }
}
