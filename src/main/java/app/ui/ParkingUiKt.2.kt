/*
 * Compose UI for a parking ticket's receipt: ParkingTicketCard stacks three InfoSection blocks
 * (vehicle, period, expense) and a total row, and LoadingPlaceholders draws shimmering bars in the
 * same shape. InfoSection pairs each label resource in name with the string at the same index of
 * values, so both lists must line up. The expense section's on-street fee label is the place where
 * the caller's content is drawn instead of a row.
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
import app.modifier.shimmerEffect
import app.parking.OnStreetDetails
import app.theme.AppTypography
import app.theme.TotalTextColor
import app.theme.sectionTitleColor
import org.threeten.bp.temporal.ChronoUnit

/**
 * Every figure arrives as a ready-made display string; nothing is formatted here, and content
 * shows inside the expense section in place of the on-street fee row.
 */
@Composable
fun ParkingTicketCard(
    plateNumber: String,
    locationName: String,
    slotNumber: String,
    startTime: String,
    endTime: String,
    duration: String,
    ticketNumber: String,
    onStreetFee: String,
    extensionFee: String,
    coupon: String,
    total: String,
    content: @Composable () -> Unit,
) {
    // The expense values hold an empty string at index 2 only to keep indices aligned with the
    // labels; InfoSection never reads it, because that label's row is replaced by content.
    Column {
        // Vehicle Information section
        InfoSection(
            title = stringResource(R.string.vehicle_info),
            name = listOf(R.string.license_plate_label, R.string.zone_line, R.string.park_id_label),
            values = listOf(plateNumber, locationName, slotNumber)
        )

        // Parking Period section
        InfoSection(
            title = stringResource(R.string.period_label),
            name = listOf(R.string.start_line, R.string.end_line, R.string.duration_line),
            values = listOf(startTime, endTime, duration)
        )

        // Expense section
        InfoSection(
            title = stringResource(R.string.expense_label),
            name = listOf(
                R.string.ticket_id_label,
                R.string.street_fee_label,
                R.string.on_street_fee_label,
                R.string.extension_label,
                R.string.coupon_label
            ),
            values = listOf(ticketNumber, onStreetFee, "", extensionFee, coupon),
            expandedContent = content
        )

        // Total Charges Row
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = dimensionResource(R.dimen.spacing_lg))
                .padding(
                    top = dimensionResource(R.dimen.spacing_md),
                    bottom = dimensionResource(R.dimen.spacing_none)
                )
        ) {
            // The label takes its natural width and the weighted amount text fills the rest,
            // right-aligned, so the amount sits at the row's right edge.
            Text(
                text = stringResource(R.string.total_charges),
                color = TotalTextColor,
                style = MaterialTheme.typography.headlineSmall
            )
            Text(
                text = total,
                modifier = Modifier
                    .weight(1.0f)
                    .padding(start = dimensionResource(R.dimen.spacing_xl)),
                color = TotalTextColor,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}

/**
 * Draws an uppercased title, then one row per label in name. Before each row a spacer adds
 * spacing_lg for the first and spacing_md for the rest, and after the last a further spacing_md
 * closes the section; an empty name list draws just the title. expandedContent is drawn in place
 * of any row whose label text equals the on-street fee label, and when it is null that row stays
 * empty.
 */
@Composable
fun InfoSection(
    title: String,
    name: List<Int>,
    values: List<String>,
    expandedContent: (@Composable () -> Unit)? = null
) {
    Text(
        text = title.uppercase(),
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.spacing_lg))
            .padding(top = dimensionResource(R.dimen.spacing_md)),
        color = sectionTitleColor(),
        style = AppTypography.bodyStyle()
    )

    // Matching is by resolved text, not resource id, so any other label whose text in the current
    // locale equals the on-street fee label would also be replaced.
    name.forEachIndexed { index, label ->
        Spacer(
            modifier = Modifier.height(
                dimensionResource(if (index == 0) R.dimen.spacing_lg else R.dimen.spacing_md)
            )
        )
        // The on-street fee row is replaced by the supplied content
        if (stringResource(label) == stringResource(R.string.on_street_fee_label)) {
            expandedContent?.invoke()
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(horizontal = dimensionResource(R.dimen.spacing_lg))
            ) {
                Text(
                    text = stringResource(label),
                    style = MaterialTheme.typography.bodyMedium
                )
                // values is indexed by label position; a values list shorter than name throws
                // IndexOutOfBoundsException at the first missing drawn row.
                Text(
                    text = values[index],
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(start = dimensionResource(R.dimen.spacing_xl)),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // Only after the final label, so the closing gap is added once per section rather than
        // after each row.
        if (index == name.size - 1) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_md)))
        }
    }
}

/**
 * Mirrors ParkingTicketCard's layout: three sections, each a 40%-wide title bar followed by line
 * bars, three lines for the first two sections and six for the third, then one bar for the total
 * row; every bar is 8.dp high with rounded ends.
 */
@Composable
fun LoadingPlaceholders() {
    Column {
        repeat(3) { sectionIndex ->
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_md)))
            // Title placeholder
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth(0.4f)
                    .padding(horizontal = dimensionResource(R.dimen.spacing_lg))
                    .clip(CircleShape)
                    .shimmerEffect()
            )
            // Content placeholders
            repeat(if (sectionIndex == 2) 6 else 3) { lineIndex ->
                Box(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(if (lineIndex == 0) R.dimen.spacing_lg else R.dimen.spacing_md)
                        )
                        .padding(horizontal = dimensionResource(R.dimen.spacing_lg))
                        .height(8.dp)
                        .fillMaxWidth(1.0f)
                        .clip(CircleShape)
                        .shimmerEffect()
                )
            }
            // Each section ends with spacing_md, matching InfoSection's closing spacer.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_md)))
        }
        // Total charges row
        Box(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.spacing_md),
                    bottom = dimensionResource(R.dimen.spacing_lg)
                )
                .padding(horizontal = dimensionResource(R.dimen.spacing_lg))
                .height(8.dp)
                .fillMaxWidth(1.0f)
                .clip(CircleShape)
                .shimmerEffect()
        )
    }
}
