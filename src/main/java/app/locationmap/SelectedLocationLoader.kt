/*
 * Reloads locations around the cached entry's location, or with null when nothing is cached.
 */
package app.locationmap

import com.selvinor.location_map.LocationMapViewModel

internal suspend fun LocationMapViewModel.loadSelectedLocation() {
    val selectedLocation = cachedLocations?.location
    loadLocations(selectedLocation)
}
