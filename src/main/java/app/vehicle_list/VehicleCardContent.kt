/*
 * Holds two composable lambdas for the vehicle list. One draws a shimmering card-shaped row of
 * placeholder blocks, and the other draws the list's title header. The placeholder takes a
 * ColumnScope receiver and the header a LazyItemScope receiver, so each can only be invoked inside
 * a scope of that kind.
 */
package app.vehicle_list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.shimmerEffect
import com.selvinor.user_vehicle.R

// Skeleton placeholder shown inside an ElevatedCard while vehicles load
internal val VehicleCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.sdk_padding))
            .padding(
                start = dimensionResource(R.dimen.sdk_padding),
                end = dimensionResource(R.dimen.sdk_spacing)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The wide left block sits in the place of the card's image, at a fixed 104 by 48 dp.
        Box(modifier = Modifier.width(104.dp).height(48.dp).shimmerEffect())
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.sdk_spacing)))
        // Two stacked bars stand in for lines of text, with a spacing gap between them.
        Column {
            Box(modifier = Modifier.width(72.dp).height(12.dp).shimmerEffect())
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.sdk_spacing)))
            // This bar takes 70 percent of the width left in the column, so on 200 dp of remaining
            // width it is 140 dp long.
            Box(modifier = Modifier.fillMaxWidth(0.7f).height(10.dp).shimmerEffect())
        }
    }
}

/**
 * The two padding calls stack, giving spacing below the title and padding on both sides.
 */
internal val vehicleListHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.sdk_title_my_vehicles),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.sdk_spacing))
            .padding(horizontal = dimensionResource(R.dimen.sdk_padding)),
        style = MaterialTheme.typography.titleLarge
    )
}
