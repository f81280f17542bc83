package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvinor.R

/** What the nearby section shows when no parking is near: a note that a tap hands to [onClick]. */
@Composable
fun NoNearbyLocationsContent(onClick: () -> Unit) {
    Text(
        text = stringResource(R.string.home_nearby_empty),
        color = emptyStateTextColor(),
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(16.dp)
            .testTag("textNoNearbyLocations")
    )
}
