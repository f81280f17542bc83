/*
 * Renders one home activity item as a card of four stacked sections: an action header, a one-line
 * title, a left/right content row, and a colored footer with the location name and an icon. The
 * header depends on actionType. "DIRECTION" shows a clickable icon and text that pass the item to
 * onClickItem, "LABEL" shows item.label, and any other value leaves the header row empty but still
 * padded. For the RFID ticket types, EllipsisOrAdapterListener shortens the left content from the
 * start by rewriting remembered state after layout, which recomposes the text. isDisabled only
 * changes the footer background opacity.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.linkTextStyle
import app.theme.labelTextStyle

/**
 * Holds the item, the click callback and the disabled flag; calling the instance as a function
 * inside a composition emits the card.
 */
internal class CardContentRenderer(
    private val item: UserActivityHomeModel,
    private val onClickItem: (UserActivityHomeModel) -> Unit,
    private val isDisabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The column fills the width and wraps its height, so the card grows with its rows, which
        // stack in declaration order.
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // Arrangement.End pushes the header content to the right; heightIn keeps the row at
            // least 12 dp tall plus padding even when actionType matches neither branch and the
            // row has no children.
            Row(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(2131166021))
                    .padding(top = dimensionResource(2131166021), bottom = dimensionResource(2131166029))
                    .fillMaxWidth()
                    .heightIn(min = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // actionType is matched against exact strings, so a null or any other value,
                // including the ticket types checked further down, leaves the header empty.
                if (item.actionType == "DIRECTION") {
                    // Only this inner row is clickable, and wrapContentWidth limits the touch area
                    // to the icon and text, so taps elsewhere on the card never call onClickItem.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .clickable { onClickItem(item) },
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(2131231026),
                            contentDescription = "direction sign",
                            modifier = Modifier.wrapContentSize()
                        )
                        // Adds a fixed gap between the icon and the link text.
                        Spacer(modifier = Modifier.width(dimensionResource(2131166027)))
                        Text(
                            text = stringResource(2131951896),
                            color = MaterialTheme.colorScheme.primary,
                            style = linkTextStyle()
                        )
                    }
                } else if (item.actionType == "LABEL") {
                    // fillMaxWidth together with TextAlign.End places the label at the right edge
                    // of the header.
                    Text(
                        text = item.label.toString(),
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
            // The title is capped at one line and ends in an ellipsis when too long; padding comes
            // after fillMaxWidth, so it insets the text within the full width.
            Text(
                text = item.title.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(2131166021))
                    .padding(top = dimensionResource(2131166023)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineSmall
            )
            // Both texts use weight 0.5 with fill = true, so each takes exactly half the row
            // regardless of its length, and each ellipsizes at one line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(2131166021))
                    .padding(top = dimensionResource(2131166027), bottom = dimensionResource(2131166029)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember is keyed on the code, so this value and any trimmed rewrite persist while
                // the code stays the same. A null code starts as an empty string.
                val tx = remember(item.leftContent) { mutableStateOf(item.leftContent ?: "") }
                // RFID tickets show the end of the code when it does not fit
                val trimStart = item.actionType == "TICKET_RFID" || item.actionType == "TICKET_RFID_MEMBERSHIP"
                // onTextLayout runs after every layout. When the listener rewrites tx, the text
                // recomposes and lays out again. For example, an overflowing 16-character RFID
                // code "1234567890ABCDEF" becomes "...7890ABCDEF".
                Text(
                    text = tx.value,
                    modifier = Modifier.weight(0.5f, true),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelTextStyle(),
                    onTextLayout = remember(tx, trimStart) { EllipsisOrAdapterListener(tx, trimStart) }
                )
                // The right content aligns to the end of its half and is never trimmed from the
                // start, so a long value loses its end to the ellipsis.
                Text(
                    text = item.rightContent.toString(),
                    modifier = Modifier.weight(0.5f, true),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelTextStyle()
                )
            }
            // The footer uses the primary color at full opacity, or at 0.2 alpha when isDisabled
            // is true; padding comes after background, so the color also fills the padded area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        MaterialTheme.colorScheme.primary.copy(alpha = if (isDisabled) 0.2f else 1.0f),
                        RectangleShape
                    )
                    .padding(dimensionResource(2131166029)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween keeps the location name at the left edge and the icon at the right
                // edge.
                Text(
                    text = item.locationName.toString(),
                    modifier = Modifier.wrapContentSize(),
                    color = MaterialTheme.colorScheme.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge
                )
                // The icon is fixed at 16 dp and tinted onPrimary to match the footer text.
                Image(
                    painter = painterResource(2131230966),
                    contentDescription = "iconDetailLocaction",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
                )
            }
        }
    }
}
