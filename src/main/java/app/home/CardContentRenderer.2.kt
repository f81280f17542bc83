/*
 * Draws one vehicle-type choice as a row: a radio button, the type's icon and its name. The row is
 * selected when the type's code equals the chosen code. A tap on the button reports the row's
 * position, not the code, so the caller maps the position back through the same vehicleTypes()
 * list.
 */
package app.home

// VehicleTypeRadioRenderer, moved out of CardContentRenderer.kt unchanged: it reads vehicle-type
// fields (code, iconRes, nameRes) that app.vehicle.VehicleTypeItem does not have, and nothing builds it.
// This file stays out of the build.

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.vehicleTypes

/**
 * selectedType is compared by code, and null means no row is selected; enable disables only the
 * radio button, since the icon and text take no clicks.
 */
internal class VehicleTypeRadioRenderer(
    private val selectedType: String?,
    private val onClickItem: (Int) -> Unit,
    private val enable: Boolean,
) {
    /**
     * Position indexes vehicleTypes() directly, so a position outside that list throws instead of
     * drawing an empty row.
     */
    @Composable
    operator fun invoke(position: Int) {
        // IntrinsicSize.Min makes the row as tall as its tallest child, which gives the icon's
        // fillMaxHeight a bounded height to fill.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val vehicleType = vehicleTypes()[position]
            // With no selection the comparison is skipped, so no type counts as chosen, even one
            // whose code could match a null.
            val isSelected = if (selectedType != null) vehicleType.code == selectedType else false

            // The tag ends with the type's code, for example "RadioButtonVehicleType" plus the
            // code, so a test can find each type's button separately.
            RadioButton(
                selected = isSelected,
                onClick = { onClickItem(position) },
                modifier = Modifier
                    .size(36.dp)
                    .testTag("RadioButtonVehicleType" + vehicleType.code),
                enabled = enable
            )
            Image(
                painter = painterResource(vehicleType.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(2131166029))
                    .wrapContentWidth()
                    .fillMaxHeight(1.0f)
            )
            // The text uses the same start padding as the icon, so it is spaced from the icon as
            // the icon is from the button.
            Text(
                text = stringResource(vehicleType.nameRes),
                modifier = Modifier.padding(start = dimensionResource(2131166029)),
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
