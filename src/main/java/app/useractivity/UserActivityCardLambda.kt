/*
 * Draws a loading skeleton of shimmering boxes inside a padded column: a header row with two
 * blocks at opposite edges, bars of varied widths and heights, one tall full-width block and a
 * short block at the end edge. The lambda has a ColumnScope receiver, so it can only be called
 * from inside a Column-scoped parent.
 */
package app.useractivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.shimmerEffect

// Placeholder card content shown while activities are loading
internal val userActivityCardContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.dimen_12dp))) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header blocks take 40% and 30% of the row width, and SpaceBetween puts the
            // remaining 30% between them, so they sit flush against both edges.
            Box(Modifier.fillMaxWidth(0.4f).height(dimensionResource(2131166021)).shimmerEffect())
            Box(Modifier.fillMaxWidth(0.3f).height(dimensionResource(2131166021)).shimmerEffect())
        }
        Spacer(Modifier.height(dimensionResource(2131166025)))
        Box(Modifier.fillMaxWidth(0.7f).height(8.dp).shimmerEffect())
        Spacer(Modifier.height(dimensionResource(2131166029)))
        Box(Modifier.fillMaxWidth(0.9f).height(12.dp).shimmerEffect())
        Spacer(Modifier.height(dimensionResource(2131166025)))
        Box(Modifier.fillMaxWidth().height(56.dp).shimmerEffect())
        Spacer(Modifier.height(dimensionResource(R.dimen.dimen_12dp)))
        // This align(Alignment.End) comes from the inner Column's scope and pins this 30%-wide
        // block to the end edge, while the other boxes stay at the start edge.
        Box(Modifier.fillMaxWidth(0.3f).align(Alignment.End).height(12.dp).shimmerEffect())
    }
}
