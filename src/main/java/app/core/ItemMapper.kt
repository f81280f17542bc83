/*
 * Places top bar content with a shared measure policy, and converts a History record into a
 * HistoryModel by copying its fields one to one.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import app.action.HistoryModel
import app.compose.layout.TopBarMeasurePolicy
import app.history2.History

@Composable
fun TopBarSection(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Measurement and placement are left entirely to TopBarMeasurePolicy.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = TopBarMeasurePolicy
    )
}

 fun History.toVehicleModel(): HistoryModel {
    // Exact, case-sensitive match; any other value, including null, gives false.
    val isLPR = createdFrom == "BY_PLATE_NUMBER"

    return HistoryModel(
        actionType = actionType,
        checkInTime = checkInTime,
        checkOutTime = checkOutTime,
        description = description,
        entityType = entityType,
        identifier = identifier,
        locationName = locationName,
        rating = rating,
        reviewId = reviewId,
        status = status,
        totalFee = totalFee,
        vehiclePlateNumber = vehiclePlateNumber,
        isLpr = isLPR
    )
}
