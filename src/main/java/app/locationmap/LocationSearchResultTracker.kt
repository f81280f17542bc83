/*
 * Logs a "Search Result" event on the user session, carrying the chosen location name.
 */
package app.locationmap

import com.selvinor.location_map.LocationMapViewModel
import app.fragment.trackEvent

internal suspend fun LocationMapViewModel.trackSearchResult(
    locationName: String
) {
    userSession.trackEvent("Search Result", hashMapOf("locationName" to locationName))
}
