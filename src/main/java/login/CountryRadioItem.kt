/*
 * Draws one selectable country row, left to right: a radio button, a thin vertical divider, a flag
 * image and the label, all in a fixed 48 dp row. The caller owns the selection state through
 * selected, and the row reports a choice only through onSelect.
 */
package login

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * An extension on ColumnScope, so it can only be called inside a Column or another ColumnScope.
 * The body never uses the receiver.
 */
@Composable
fun ColumnScope.CountryRadioItem(
    label: String,
    selected: Boolean,
    onSelect: () -> Unit,
    @DrawableRes flagRes: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = 2131166029))
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = { onSelect() },
            modifier = Modifier
                .width(36.dp)
                .height(36.dp)
                .testTag("radioButton" + label.trim())
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = 2131166029)))
        // fillMaxHeight fills the 48 dp row height, so the divider spans the whole row.
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = 2131166021)))
        // The top padding pushes the flag below the row's vertical center line.
        Image(
            painter = painterResource(id = flagRes),
            contentDescription = "Flag",
            modifier = Modifier.padding(top = dimensionResource(id = 2131166023))
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = 2131166029)))
        Text(
            text = label,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}
