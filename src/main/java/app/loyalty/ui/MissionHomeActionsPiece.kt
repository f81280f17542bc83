/*
 * Shows a history IconButton while the LoyaltyUiState in first has selectedTab 2. The button is
 * wired to the no-argument function in second, and the call is skipped when the Compose composer
 * allows it.
 */
package app.loyalty.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.call
import app.loyalty.LoyaltyUiState
import missionhome.MissionHomeSingletons

/** Piece of [ComposeBlock] (kind 4: the loyalty hub top bar action), moved here and joined to the Compose runtime. */
@Suppress("UNCHECKED_CAST")
object MissionHomeActionsPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierCompanion = Modifier
        return run {
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Changed 16 masks to 16, so skipToGroupEnd runs when composer.skipping is true.
            // Changed 17 masks to 17 and never skips.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if ((first as LoyaltyUiState).selectedTab == 2) {
                // The test tag lets UI tests find the button, and fillMaxHeight(1.0f) makes it
                // take the full height it is given.
                val buttonModifier = modifierCompanion.fillMaxHeight(1.0f).testTag("iconButtonMissionHistory")
                val historyIcon = MissionHomeSingletons.historyIcon
                // second must be a no-argument function, or the cast throws ClassCastException.
                composer.call { IconButton(second as () -> Unit, buttonModifier, content = historyIcon) }
            }
            Unit
        }
    }
}
