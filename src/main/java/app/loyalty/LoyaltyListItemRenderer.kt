/*
 * Renders one paging row by position. Index 0 wraps loyalty items in spaced cards chosen by
 * runtime type, and any other index draws a MissionItem as a filter entry.
 */
package app.loyalty

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.paging.compose.LazyPagingItems
import app.core.LoyaltyFilterItem
import app.core.MissionModelCard
import app.core.ModelCard
import app.core.PaymentEventCard
import app.loyalty.Coupon
import mission.MissionLoyaltyModel
import missionitems.MissionItem
import payment.PaymentEvent

class LoyaltyListItemRenderer(
    private val pagingItems: LazyPagingItems<*>,
    private val onItemClick: (Any) -> Unit,
    private val index: Int,
) {
    @Composable
    operator fun invoke(position: Int) {
        when (index) {
            // With three items, position 0 uses the first-row top resource and position 2 the
            // last-row bottom resource, while a single item gets both.
            0 -> {
                // The item can be null while its page is not yet loaded, and null falls through to
                // the empty branch below.
                val item = pagingItems[position]
                // First and last entries get their own vertical spacing.
                val modifier = Modifier
                    .padding(
                        top = dimensionResource(if (position == 0) 2131166022 else 2131166027),
                        bottom = dimensionResource(
                            if (position == pagingItems.itemCount - 1) 2131166022 else 2131166029,
                        ),
                    )
                    .padding(horizontal = dimensionResource(2131166022))
                // Coupons, mission models and payment events each get their own card, while any
                // other type draws nothing in the row.
                when (item) {
                    is Coupon -> ModelCard(modifier, item, onItemClick)
                    is MissionLoyaltyModel -> MissionModelCard(modifier, item, onItemClick)
                    is PaymentEvent -> PaymentEventCard(modifier, item, onItemClick)
                    else -> {}
                }
            }
            else ->
                (pagingItems[position] as MissionItem?)?.let { item ->
                    LoyaltyFilterItem(item, onItemClick)
                }
        }
    }
}
