package app.activitylist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.activity.ActivityModel
import app.core.ActivityItem
import app.dispatch2.ItemList
import app.useractivity.UserActivityModel

/**
 * The activity tab's rows: one activity card for each loaded activity; tapping a card or its
 * action hands the activity to [onSelect], its receipt link to [onViewReceipt], its direction sign
 * to [onDirection].
 */
class ActivityListItems(
    private val items: ItemList?,
    private val onSelect: (UserActivityModel?) -> Unit,
    private val onRetry: (Int) -> Unit,
    private val onDismiss: (Int) -> Unit,
    private val onViewReceipt: (UserActivityModel?) -> Unit = onSelect,
    private val onDirection: (UserActivityModel?) -> Unit = onSelect,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Keyed by the activity: a card remembers its title, so a reloaded list must not hand a
        // card of one activity to another.
        scope.itemsIndexed(items.orEmpty(), key = { index, item -> "$index:" + (item as ActivityModel).identifier }) { index, item ->
            ActivityItem(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                index = index,
                model = (item as ActivityModel).toUserActivityModel(),
                onActionClicked = onSelect,
                onViewReceiptClicked = onViewReceipt,
                onDirectionClicked = onDirection,
            )
        }
    }

    /** The card's model of a backend activity; the toggle action gives its label, place and type. */
    private fun ActivityModel.toUserActivityModel() = UserActivityModel(
        actionType = actionType,
        buttonLabel = buttonLabel,
        checkInTime = checkinTime,
        checkOutTime = checkoutTime,
        entityType = entityType,
        identifier = identifier,
        locationName = locationName,
        leftContent = leftContent,
        rightContent = rightContent,
        status = status,
        title = title,
        label = toggleAction.label,
        latitude = toggleAction.latitude,
        longitude = toggleAction.longitude,
        toggleType = toggleAction.type,
    )
}
