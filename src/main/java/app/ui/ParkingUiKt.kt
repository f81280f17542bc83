/*
 * Renders a collapsible on-street parking section. A tappable header flips a saved expanded flag.
 * While the flag is set, an animated row shows the caller's three label strings beside the
 * computed start, end and minute values, plus the fee when requested. The start instant is parsed
 * from an ISO-8601 string or taken from the current clock, and the end is that start plus the
 * given minutes.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.insurance.ui.OnStreetFeeDetailsModel
import org.threeten.bp.temporal.ChronoUnit

@Composable
fun ExpandableStreetRow(
    initiallyExpanded: Boolean,
    onStreetFee: String = "-",
    startTime: String,
    endTime: String,
    duration: String,
    startDateTime: String? = null,
    durationMinutes: Long,
    details: OnStreetFeeDetailsModel,
    showFee: Boolean,
) {
    // The flag survives configuration changes, and initiallyExpanded only seeds the first
    // composition, so later changes to that argument do not reopen or close the section.
    val expanded = rememberSaveable { mutableStateOf(initiallyExpanded) }
    // Instant.parse throws on text that is not an ISO-8601 instant. With a null argument the clock
    // is read again on each recomposition because the value is not remembered.
    val start = if (startDateTime == null) org.threeten.bp.Instant.now() else org.threeten.bp.Instant.parse(startDateTime)
    // For example, durationMinutes 90 puts the end one hour thirty minutes after the start, and a
    // negative count puts it before the start.
    val end = start.plus(durationMinutes, ChronoUnit.MINUTES)

    Column(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
        // Tapping anywhere in the header flips the flag. A null indication means no ripple is
        // drawn, and the test tag lets UI tests find the toggle.
        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.spacing_lg),
                    end = dimensionResource(R.dimen.spacing_md)
                )
                .padding(vertical = dimensionResource(R.dimen.spacing_md))
                .testTag("rowExpandCollapseOnStreet")
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the title take the remaining width, which pushes the icon to the row's
            // end.
            Text(
                text = stringResource(R.string.toggle_details),
                modifier = Modifier.weight(1.0f),
                style = MaterialTheme.typography.titleLarge
            )
            // The icon follows the current flag. With no content description, screen readers rely
            // on the title text.
            Image(
                painter = painterResource(if (expanded.value) R.drawable.ic_collapse else R.drawable.ic_expand),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
        }
        // The breakdown animates in and out whenever the flag changes.
        AnimatedVisibility(visible = expanded.value) {
            // Breakdown of the on-street period
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing_lg))
            ) {
                // The labels come from the caller and must stay in the same order as the values in
                // the next column, which is start, end, then duration.
                Column(modifier = Modifier.weight(1.0f)) {
                    Text(
                        text = startTime,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = endTime,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = duration,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Column(modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_md))) {
                    // Instant.toString prints ISO-8601 in UTC, not the device's local time.
                    Text(
                        text = start.toString(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = end.toString(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // This is the raw minute count, while the duration argument is shown only as
                    // its label.
                    Text(
                        text = durationMinutes.toString(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The fee appears only when showFee is true and reads "-" if the caller gave no
                // amount.
                if (showFee) {
                    Text(
                        text = onStreetFee,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_xl)),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
