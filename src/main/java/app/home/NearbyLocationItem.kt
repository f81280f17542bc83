/*
 * Renders a nearby parking as a card 240dp wide. Both public overloads go through the private
 * NearbyLocationCard and differ only in the actions slot at the bottom of the column, which is
 * either empty or holds a directions button. A null name or city shows as an empty line, and a
 * null distance or price leaves its line out.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvinor.R

/** One parking of the home's nearby list: its name, city, distance and price; a tap hands it to [onClick]. */
@Composable
fun NearbyLocationItem(location: NearbyLocationModel, onClick: (NearbyLocationModel) -> Unit) {
    // An empty actions slot leaves the card without a button row.
    NearbyLocationCard(location, onClick) {}
}

/** The nearby parking card with a directions button that hands the parking to [onDirectionClick]. */
@Composable
fun NearbyLocationItem(
    location: NearbyLocationModel,
    onClick: (NearbyLocationModel) -> Unit,
    onDirectionClick: (NearbyLocationModel) -> Unit,
) {
    NearbyLocationCard(location, onClick) {
        // The button consumes its own tap, so directions do not also fire the card's onClick.
        TextButton(onClick = { onDirectionClick(location) }) { Text(stringResource(R.string.home_nearby_directions)) }
    }
}

@Composable
private fun NearbyLocationCard(
    location: NearbyLocationModel,
    onClick: (NearbyLocationModel) -> Unit,
    actions: @Composable () -> Unit,
) {
    // Padding comes before width and clickable, so the outer margin is not tappable and the 240dp
    // applies to the card itself. The test tag appends the parking's id.
    Card(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
            .width(240.dp)
            .clickable { onClick(location) }
            .testTag("cardNearbyLocation" + location.id)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = location.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
            Text(text = location.city.orEmpty(), style = MaterialTheme.typography.bodySmall)
            location.distance?.let {
                // One decimal in the default locale, for example 2.46 becomes "2.5" followed by
                // the unit. Some locales use a comma instead.
                Text(text = "%.1f %s".format(it, stringResource(R.string.location_card_distance_unit)), style = MaterialTheme.typography.bodySmall)
            }
            location.locationPrice?.let {
                // The price is appended as given, after the prefix and a space, without any
                // formatting.
                Text(text = stringResource(R.string.location_card_price_prefix) + " " + it, style = MaterialTheme.typography.bodyMedium)
            }
            actions()
        }
    }
}
