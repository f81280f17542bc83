/*
 * Reads coordinates from the location provider's repository and publishes them as selectedState.
 */
package app.locationmap

import com.selvinor.location_map.LocationMapViewModel

internal suspend fun LocationMapViewModel.fetchCurrentLocation() {
    selectedState.setValue(locationProvider.repository.getCoordinates())
}
