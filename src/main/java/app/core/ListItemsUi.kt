/*
 * Draws a list of selectable top-up items behind a back-button top bar. ItemListScreen hands its
 * click callback to ComposeBlock.renderItems, and ClickableItem reports a click by calling its
 * callback with its own model.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screen.support.OvoTopUpItem
import app.screen.support.TopUpOvoUiState
import app.complaint.CardContentLambda
import app.loyalty.ui.ComposeBlock

object ListItemsUi {

    /**
     * The whole card, full width and 60 dp tall, is the touch target; clickable comes after height
     * in the modifier chain, so the click area matches that size.
     */
    @Composable
    fun ClickableItem(
        model: OvoTopUpItem,
        itemOnClick: (OvoTopUpItem) -> Unit,
    ) {
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(
                    enabled = true,
                    onClick = {
                        itemOnClick(model)
                    },
                ),
        ) {
            // The card's content comes from CardContentLambda.drawSummaryCard for the same model
            // that the click reports.
            CardContentLambda.drawSummaryCard(
                model = model,
            )
        }
    }

    /**
     * The top bar holds only a back IconButton tied to onNavigationClicked, and the body is
     * delegated to ComposeBlock.renderItems with the same itemOnClick.
     */
    @Composable
    internal fun ItemListScreen(
        uiState: TopUpOvoUiState,
        itemOnClick: (OvoTopUpItem) -> Unit,
        onNavigationClicked: () -> Unit,
    ) {
        Scaffold(
            topBar = {
                IconButton(onClick = onNavigationClicked) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
        ) {
            ComposeBlock.renderItems(uiState, itemOnClick = itemOnClick)
        }
    }
}
