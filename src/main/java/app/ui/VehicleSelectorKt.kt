/*
 * Compose UI for picking a vehicle type. VehicleTypeSection draws an uppercase title, then lays
 * out vehicleTypes() with VehicleGrid, handing each entry, the selected type, the selection
 * callback and the enabled flag to CardContentRenderer. VehicleRow draws one clickable row: an
 * icon chosen from the type string, two text lines with fallbacks for blank values, and a marker
 * when selected. VehicleGrid is not lazy; it composes every cell at once, two per row.
 */
@file:JvmName("VehicleSelectorKt")
@file:JvmMultifileClass

package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.core.ResourceColors
import app.style.sectionTitleColor
import app.theme.AppTypography
import app.compose.content.LocalContentStyle
import app.theme.LocalThemeColors
import app.vehicle.VehicleTypeItem
import com.selvinor.user_wuzz.R

@Composable
fun VehicleTypeSection(
    modifier: Modifier,
    onVehicleTypeSelected: (String) -> Unit,
    selectedType: String,
    enabled: Boolean
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.title_vehicle_type).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = sectionTitleColor(),
            style = AppTypography.subtitleStyle
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.text_margin)))
        // The count comes from one vehicleTypes() call, but each cell indexes a fresh call. A
        // cell's lookup stays in range only while that call returns at least count entries.
        VehicleGrid(count = vehicleTypes().size,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.d8)),
            content = { cardIndex ->
                CardContentRenderer(vehicleTypes()[cardIndex], selectedType, onVehicleTypeSelected, enabled)
            })
    }
}

@Composable
fun VehicleRow(
    type: String,
    name: String,
    description: String,
    selected: Boolean,
    onVehicleSelected: () -> Unit
) {
    // String matching is exact and case-sensitive. "PICKUP" uses the SUV drawable, and any
    // unlisted value, including a lowercase "car", falls back to the car icon.
    val imageName = when (type) {
        "PICKUP" -> {
            R.drawable.ic_suv
        }

        "CAR" -> {
            R.drawable.ic_car
        }

        "TRUCK" -> {
            R.drawable.ic_truck
        }

        "MOTORCYCLE" -> {
            R.drawable.ic_two_wheels
        }

        else -> {
            R.drawable.ic_car
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .testTag("RowSelectDefaultVehicleItem")
            .clickable(onClick = onVehicleSelected)
    ) {
        Image(
            painter = painterResource(imageName),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.text_margin))
                .padding(start = dimensionResource(R.dimen.item_spacing))
                .size(48.dp),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(vertical = dimensionResource(R.dimen.text_margin))
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = if (description.isBlank()) name else description,
                modifier = Modifier.fillMaxWidth().padding(start = dimensionResource(R.dimen.item_spacing)),
                style = LocalContentStyle.current.bodyStyle
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_spacing)))
            Text(
                text = if (!name.isBlank()) name else stringResource(R.string.default_vehicle_name),
                modifier = Modifier.fillMaxWidth().padding(start = dimensionResource(R.dimen.item_spacing)),
                color = LocalThemeColors.current.onSurface.copy(alpha = 0.8f),
                style = LocalContentStyle.current.bodyStyle
            )
        }
        // The marker is composed only for the selected row; otherwise the weighted text column
        // takes up that width too.
        if (selected) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = dimensionResource(R.dimen.item_spacing)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_selected),
                    contentDescription = null,
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.small_spacing))
                )
                Text(
                    text = stringResource(R.string.id_selectedLabel),
                    color = ResourceColors.color(id = R.color.color_accent),
                    style = LocalContentStyle.current.captionStyle
                )
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.item_spacing)))
    }
}


@Composable
internal fun VehicleGrid(
    count: Int,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(0.dp),
    content: @Composable (Int) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        // Two cells per row; a trailing odd item gets its own row
        for (row in 0 until ((count / 2) + if (count.mod(2) > 0) 1 else 0)) {
            Row(horizontalArrangement = horizontalArrangement) {
                for (col in 0 until 2) {
                    // Cells fill left to right, then top to bottom. Row 2, column 1 gives index 2
                    // * 2 + 1 = 5.
                    val index = (row * 2) + col
                    // Every Box takes weight 1f even when empty, so a lone last item fills only
                    // the left half and lines up with the column above.
                    Box(modifier = Modifier.weight(1f)) { if (index < count) content(index) }
                }
            }
        }
    }
}
