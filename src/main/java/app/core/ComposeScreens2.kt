/*
 * Builds the reward-details screens and a bordered message card from Compose containers. Each
 * function wraps content drawn elsewhere and passes its arguments straight through, keeping no
 * state of its own.
 */
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.DesignTokens
import app.complaint.CardContentLambda
import app.loyalty.ui.ComposeBlock
import reward.details.RewardDetailsComposable
import app.reward.details.RewardDetailsState

object ComposeScreens2 {

    /**
     * Shows the reward details inside a Surface with no top bar and no callbacks, so nothing on
     * this screen can trigger navigation.
     */
    @Composable
    fun ScreenContent(
        uiState: RewardDetailsState
    ) {
        Surface {
            RewardDetailsComposable(
                uiState = uiState
            )
        }
    }

    /**
     * Puts a back button in the Scaffold top bar wired to onNavigationBack; onButtonClicked goes
     * only to ComposeBlock.renderRewardDetails.
     */
    @Composable
    fun ScreenWithNavigation(
        uiState: RewardDetailsState,
        onNavigationBack: () -> Unit,
        onButtonClicked: () -> Unit,
    ) {
        Scaffold(topBar = { IconButton(onClick = onNavigationBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }) {
            ComposeBlock.renderRewardDetails(uiState, onButtonClicked)
        }
    }

    @Composable
    internal fun MessageContent(
        backgroundColor: Int,
        text: String
    ) {
        // RoundedCornerShape(0) means zero percent corner rounding, so the card has square corners
        // and a 1 dp red outline taken from DesignTokens.
        Card(
            shape = RoundedCornerShape(0),
            border = BorderStroke(1.dp, DesignTokens.colorRed)
        ) {
            // The Int backgroundColor is passed on as the color of the previewed element; the Card
            // itself gets no background color here.
            CardContentLambda.onElementPreviewed(text = text, color = backgroundColor)
        }
    }
}
