/*
 * Holds composable lambdas for the vehicle list screen. One is a 24 dp navigation icon, and the
 * other is the placeholder shown when the list has no vehicles. The empty-state content centres an
 * illustration, a title and a message in all of the space it is given.
 */
package app.vehicle_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selvinor.user_vehicle.R

/**
 * Draws the navigation drawable at a fixed 24 dp square.
 */
internal val vehicleListNavigationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_navigation),
        contentDescription = "",
        modifier = Modifier.size(24.dp)
    )
}

/**
 * Filling the whole area and centring on both axes keeps the group in the middle of the screen.
 */
internal val emptyVehicleListContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is 40 percent of the width and square, so a 360 dp wide screen gives a 144 by
        // 144 dp image.
        Image(
            painter = painterResource(R.drawable.ic_list_error),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.4f).aspectRatio(1f)
        )

        // The title uses titleLarge, and its horizontal padding keeps wrapped lines away from the
        // edges.
        Text(
            text = stringResource(R.string.sdk_no_vehicles_found),
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.sdk_padding)
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        // A spacing gap separates the title from the explanatory message.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.sdk_spacing)))
        // The message uses bodyLarge and is centred like the title.
        Text(
            text = stringResource(R.string.sdk_vehicle_list_empty_msg),
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.sdk_padding)
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
