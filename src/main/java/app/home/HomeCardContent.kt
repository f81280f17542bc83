/*
 * Two column-scoped composable lambdas for home cards: one draws a section title and the other a
 * shimmering skeleton of a card while data loads. Each has type ColumnScope.() -> Unit, so a
 * caller runs it inside a Column of its own. Both take sizes and strings from resources and colors
 * from ThemeColors.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.content.ThemeColors
import app.ui.shimmer.shimmerEffect
import java.util.Locale

/**
 * The title is uppercased with Locale.ROOT, so the result does not depend on the device language's
 * case rules.
 */
val SectionTitleCardContent: @Composable ColumnScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(
            vertical = dimensionResource(2131166023),
            horizontal = dimensionResource(2131166027),
        ),
        text = stringResource(2131952311).uppercase(Locale.ROOT),
        color = ThemeColors.HeaderText,
        style = MaterialTheme.typography.titleLarge,
    )
}

// Placeholder layout shown while the card data is loading
val LoadingCardContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // The top row uses End arrangement, so its one placeholder sits at the right edge. The two
        // padding calls add up: one size is used for the sides and top, and another for the
        // bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(2131166021))
                .padding(top = dimensionResource(2131166021), bottom = dimensionResource(2131166029)),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty text 20% of the row wide; the shimmer modifier animates the box it measures
            // to, which acts as a short label placeholder.
            Text(
                text = "",
                modifier = Modifier.fillMaxWidth(0.2f).wrapContentHeight().shimmerEffect(),
                color = ThemeColors.PlaceholderText,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Padding comes after width and height, so the box is half the column wide and 12dp high.
        // The shimmer is drawn only inside the horizontal inset.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(12.dp)
                .padding(horizontal = dimensionResource(2131166021))
                .shimmerEffect()
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(2131166021))
                .padding(top = dimensionResource(2131166021), bottom = dimensionResource(2131166029)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This bar has no children, so its size comes only from the modifier: 30% of the row
            // wide by 12dp. The outer SpaceBetween row puts a single child at its start.
            Row(
                modifier = Modifier.fillMaxWidth(0.3f).height(12.dp).shimmerEffect(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
            }
        }
        // A footer strip filled with the placeholder background and padded on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ThemeColors.PlaceholderBackground)
                .padding(dimensionResource(2131166029)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "",
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
