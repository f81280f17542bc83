/*
 * Builds the body of a location card from plain strings, flags and two callbacks, as three stacked
 * bands: a header row, a description row with a remote image, and a bottom bar split into three
 * cells. Nothing is stored, so every recomposition rebuilds the layout from the caller's current
 * values. isAvailable drives the icon, tint and label of the first bottom cell, while the status
 * text alone picks the colours of the last cell. Callbacks fire only from a tap on the header icon
 * and from the counter's change event.
 */
package app.location.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.controls.CounterRow
import app.model.DividerOrientation
import app.theme.ActiveTint
import app.theme.InactiveTint
import app.theme.PriceColor
import app.theme.StatusAvailableColor
import app.theme.StatusUnavailableColor
import app.theme.labelTextStyle
import app.widgets.AppDivider
import coil.compose.AsyncImage

/**
 * Content of the elevated location card: header with title and price, description with image,
 * and a bottom bar with availability, counter and status badge.
 */
@Composable
internal fun ColumnScope.ElevatedInfoCard(
    title: String,
    subtitle: String,
    price: String,
    description: String,
    status: String,
    reviewCount: Int,
    isAvailable: Boolean,
    imageUrl: String,
    categoryPath: String,
    onClick: () -> Unit,
    onBookClick: () -> Unit,
) {
    // SpaceBetween puts the title group at the start and the price group at the end. Only the
    // title group is weighted, so it is the part that shrinks when space runs short.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(2131166021))
            .padding(horizontal = dimensionResource(2131166021)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With fill = false, this group can be narrower than the space left when its content is
        // short. It is also capped at that space, so it never pushes the price out.
        Row(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(end = dimensionResource(2131166021)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is the only weighted child in this group. Because a Row measures
            // unweighted children first, the icon, subtitle and trailing text keep their widths,
            // and a long title is cut to one line with an ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = dimensionResource(2131166021)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )
            Box {
                // This icon is the only tappable element in the header, and a tap calls onClick.
                // The test tag lets UI tests find it.
                Image(
                    painter = painterResource(2131231026),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(dimensionResource(2131166027))
                        .testTag("imageDirectionDetailLocation")
                        .clickable { onClick() },
                )
            }
            // The subtitle has no weight or line limit, so it takes its full width first. A long
            // subtitle therefore leaves the title less room.
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = dimensionResource(2131166023)),
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = stringResource(2131952112),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The price group has no weight, so it is measured before the title group and always keeps
        // its natural width.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166023)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131952046),
                color = PriceColor,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = price,
                color = PriceColor,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
    // Top alignment lines up the one-line description with the top of the 16dp image.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(2131166027))
            .padding(horizontal = dimensionResource(2131166021)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Filling the weight makes the description take all the width the image does not use,
        // which pins the image to the right edge.
        Text(
            text = description,
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(end = dimensionResource(2131166022)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
        // A height of 16dp with a 2.7 aspect ratio gives a 43.2dp wide box. Fit scales the loaded
        // picture inside that box without cropping, anchored bottom-end.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .height(16.dp)
                .aspectRatio(2.7f),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.Fit,
        )
    }
    // The spacer and the horizontal divider separate the description from the bottom bar.
    Spacer(Modifier.height(dimensionResource(2131166021)))
    AppDivider()
    // Bottom bar: availability, counter and status, separated by vertical dividers
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The two dividers are unweighted, so the width left after them is split 1 : 1 : 1.4
        // across the three cells. With 340dp left, the cells get 100, 100 and 140dp, and each
        // cell's own padding sits inside its share.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = dimensionResource(2131166021))
                .weight(1f, fill = true),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint is chosen once here for the icon. The label below makes the same choice
            // inline, so the two always match.
            val tint = if (isAvailable) ActiveTint else InactiveTint
            Image(
                painter = painterResource(if (isAvailable) 2131230981 else 2131231120),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(2131166027))
                    .size(10.dp),
                colorFilter = ColorFilter.tint(tint),
            )
            // The label text and colour follow the same isAvailable flag as the icon.
            Text(
                text = stringResource(if (isAvailable) 2131952523 else 2131952382),
                color = if (isAvailable) ActiveTint else InactiveTint,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = labelTextStyle(),
            )
        }
        AppDivider(orientation = DividerOrientation.VERTICAL)
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, fill = true),
            contentAlignment = Alignment.Center,
        ) {
            // The value CounterRow reports is ignored, and every change calls onBookClick instead.
            // The count shown comes only from reviewCount, so it changes only when the caller
            // passes a new value.
            CounterRow(
                modifier = Modifier.size(12.dp),
                variant = 2,
                count = reviewCount,
                onChange = { onBookClick() },
            )
        }
        AppDivider(orientation = DividerOrientation.VERTICAL)
        // This cell takes the larger 1.4 weight and uses fixed 12dp insets instead of a dimension
        // resource.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 12.dp, end = 12.dp)
                .weight(1.4f, fill = true),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The colour depends on an exact, case-sensitive match with "Available". Any other
            // text, including an empty one, gets the unavailable colour.
            Text(
                text = status,
                color = if (status == "Available") StatusAvailableColor else StatusUnavailableColor,
                style = labelTextStyle(),
            )
            // The badge fill repeats the status colour and is painted in the theme's extraLarge
            // shape. The circle clip comes after it in the chain.
            Row(
                modifier = Modifier
                    .padding(start = dimensionResource(2131166027))
                    .background(
                        if (status == "Available") StatusAvailableColor else StatusUnavailableColor,
                        MaterialTheme.shapes.extraLarge,
                    )
                    .clip(CircleShape),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The path is split at the first slash, so "a/b/c" shows "a" here and "b/c" in the
                // next text. Without a slash, both calls return the whole string, so it appears
                // twice.
                Text(
                    text = categoryPath.substringBefore("/"),
                    modifier = Modifier
                        .padding(vertical = dimensionResource(2131166023))
                        .padding(start = dimensionResource(2131166029)),
                    color = MaterialTheme.colorScheme.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The second part is dimmed to 80% alpha. Start padding on the first text and end
                // padding on this one give the badge even outer insets.
                Text(
                    text = categoryPath.substringAfter("/"),
                    modifier = Modifier
                        .padding(vertical = dimensionResource(2131166023))
                        .padding(end = dimensionResource(2131166029)),
                    color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
