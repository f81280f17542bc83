/*
 * Wraps the Material 3 filter chip so that a selected chip gets the primary colour for its
 * container, border, label and icon, while an unselected chip uses onSurface text and a fixed
 * border colour. A click reports the backgroundColor Int to the caller rather than a new selection
 * state. The caller therefore decides which chip is selected and passes that back in through
 * selected.
 */
package app.core

import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.UnselectedChipBorderColor

@Composable
fun FilterChip(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Int,
    label: String,
    selected: Boolean,
    onChipClicked: (Int) -> Unit,
    icon: Int? = null,
) {
    // The text parameter is used only as the test tag; the visible words come from label.
    val chipModifier = modifier.testTag(text)
    val borderColor = if (selected) MaterialTheme.colorScheme.primary else UnselectedChipBorderColor
    // Both border colours get the same borderColor and both widths are 1 dp, so the border depends
    // only on the selected-based choice made just above.
    val border = FilterChipDefaults.filterChipBorder(
        enabled = true,
        selected = true,
        borderColor = borderColor,
        selectedBorderColor = borderColor,
        borderWidth = 1.dp,
        selectedBorderWidth = 1.dp,
    )
    // The package prefix is needed because this function has the same name; without it the call
    // would resolve to this function itself.
    androidx.compose.material3.FilterChip(
        selected = selected,
        onClick = { onChipClicked(backgroundColor) },
        label = {
            Text(
                text = label,
                color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
            )
        },
        modifier = chipModifier,
        enabled = true,
        leadingIcon = null,
        trailingIcon = icon?.let { iconRes ->
            {
                // This slot is built only when an icon resource is given; with icon null the let
                // yields null and the chip has no trailing icon. The tint follows the label
                // colour.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                )
            }
        },
        shape = MaterialTheme.shapes.large,
        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = MaterialTheme.colorScheme.primary),
        elevation = null,
        border = border,
        interactionSource = null,
    )
}
