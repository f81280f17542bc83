/*
 * Draws the ticket at currentIndex as an elevated card with a status chip over it. The status sets
 * the chip color, and a ticket that is in process is shown disabled and skips journey tracking
 * when tapped.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.core.StatusChip
import app.core.StatusColor

@Composable
fun TicketListItemContent(
    ticketList: List<UserActivityHomeModel>,
    ticketListForBounds: List<UserActivityHomeModel>,
    trackUserJourney: (UserActivityHomeModel) -> Unit,
    onCardAction: (UserActivityHomeModel) -> Unit,
    currentIndex: Int,
) {
    // Throws if currentIndex is outside ticketList.
    val userActivityHomeModel: UserActivityHomeModel = ticketList.get(index = currentIndex)
    val isTicketInProcess: Boolean = userActivityHomeModel.actionType == "TICKET_EZITAMA" && userActivityHomeModel.status == "INPROCESS"
    // Any status other than these four, including none, gets GREY.
    val statusColor: StatusColor = when (userActivityHomeModel.status) {
        "ONGOING" -> {
            StatusColor.YELLOW
        }
        "PENALTY" -> {
            StatusColor.RED
        }
        "PAID" -> {
            StatusColor.GREEN
        }
        "RESERVED" -> {
            StatusColor.BLUE
        }
        else -> {
            StatusColor.GREY
        }
    }
    Box(
        modifier = Modifier.padding(
            start = if (currentIndex == 0) dimensionResource(2131166022) else 0.dp,
            top = dimensionResource(2131166021),
            end = if (currentIndex == ticketListForBounds.size - 1) dimensionResource(2131166022) else 0.dp,
            bottom = dimensionResource(2131166022),
        )
    ) {
        ElevatedCard(
            modifier = Modifier
                .width(256.dp)
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(2131166029),
                    end = if (currentIndex != ticketListForBounds.size - 1) dimensionResource(2131166029) else 0.dp,
                )
                .clickable {
                    if (!isTicketInProcess) {
                        trackUserJourney(userActivityHomeModel)
                    }
                }
                .testTag("cardUserActivity" + userActivityHomeModel.identifier + "Home"),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
        ) {
            // The renderer is built and then invoked at once to draw the card body. Taps inside it
            // go to onCardAction.
            CardContentRenderer(
                item = userActivityHomeModel,
                onClickItem = onCardAction,
                isDisabled = isTicketInProcess,
            )()
        }
        // This is declared after the card in the Box, so the chip is stacked above the card at the
        // top-start corner.
        StatusChip(
            modifier = Modifier.padding(top = dimensionResource(2131166029)),
            text = userActivityHomeModel.status.toString(),
            color = statusColor,
        )
    }
}
