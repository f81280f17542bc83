/*
 * Prepares the map screen: logs a search-location event, publishes a pair of the localCache and
 * dataMapper roundToQuarterHour results as loadingState, turns the filter off, loads locations
 * with no selection and restores the stored location name.
 */
package app.locationmap

import androidx.lifecycle.viewModelScope
import com.selvinor.location_map.LocationMapViewModel
import kotlinx.coroutines.launch

internal suspend fun LocationMapViewModel.initialize() {
    viewModelScope.launch {
        trackSearchLocation()
    }

    val loadingStateValue = localCache.roundToQuarterHour()
    val mapViewNotificationHandler = dataMapper.roundToQuarterHour()

    loadingState.setValue(loadingStateValue to mapViewNotificationHandler)

    toggleFilter(false)

    // launch returns at once, so loadLocations below does not wait for the coordinate lookup.
    viewModelScope.launch {
        fetchCurrentLocation()
    }

    loadLocations(selectedLocation = null)
    locationsResult.setValue(filterPreferences.loadLocationName())
}
