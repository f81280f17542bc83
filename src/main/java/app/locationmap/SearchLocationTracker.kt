/*
 * Logs a "Search Location" event on the user session with only the event name.
 */
package app.locationmap

import com.selvinor.location_map.LocationMapViewModel
import app.fragment.trackEvent

internal suspend fun LocationMapViewModel.trackSearchLocation() {
    userSession.trackEvent("Search Location")
}
