/*
 * Applies a picked search entry and remembers it so later reloads can reuse it.
 */
package app.locationmap

import androidx.lifecycle.viewModelScope
import com.selvinor.location_map.LocationMapViewModel
import kotlinx.coroutines.launch

internal suspend fun LocationMapViewModel.selectLocation(
    selectedLocation: LocationMapSearchData
) {
    selectedLocation.search?.let {
        viewModelScope.launch {
            trackSearchResult(it)
        }
        locationsResult.setValue(it)
        loadLocations(selectedLocation = selectedLocation.location)
    }

    // Cached even when search is null, so loadSelectedLocation still sees this entry's location.
    cachedLocations = selectedLocation
}
