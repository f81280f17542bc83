/*
 * Opens the location detail screen for the nearby location carried in the home state's event, then
 * calls onNavigationHandled on the view model. Nothing runs while the event's flag is false.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.LocationDetailIntents
import location.detail.LocationDetailRequiredData

fun LocationDetailEffect(
    stateHolder: MutableState<HomeUiState>,
    homeFragment: HomeFragment,
    context: Context,
) {
    // The event's first component is the trigger flag and its second is the location to show.
    val (shouldShow, nearbyLocation) = stateHolder.value.goToLocationDetailEvent
    if (shouldShow) {
        homeFragment.ensureHomeNavigation()
        // Copies each field of the nearby location into LocationDetailRequiredData one to one,
        // except for three fields. locationId comes from id, and providerImage comes from
        // parkingProviderIconImgUrl. imageUrls keeps a null list as null and drops null entries,
        // so [a, null, b] becomes [a, b].
        LocationDetailIntents.openLocationDetail(
            context,
            LocationDetailRequiredData(
                reservable = nearbyLocation.reservable,
                vvipParking = nearbyLocation.vvipParking,
                averageRating = nearbyLocation.averageRating,
                latitude = nearbyLocation.latitude,
                longitude = nearbyLocation.longitude,
                locationPrice = nearbyLocation.locationPrice,
                totalSpace = nearbyLocation.totalSpace,
                spaceCount = nearbyLocation.spaceCount,
                reservationFee = nearbyLocation.reservationFee,
                locationId = nearbyLocation.id,
                distance = nearbyLocation.distance,
                city = nearbyLocation.city,
                insuranceTitle = nearbyLocation.insuranceTitle,
                insuranceUrl = nearbyLocation.insuranceUrl,
                locationType = nearbyLocation.locationType,
                name = nearbyLocation.name,
                pricingText = nearbyLocation.pricingText,
                spaceAvailability = nearbyLocation.spaceAvailability,
                about = nearbyLocation.about,
                providerImage = nearbyLocation.parkingProviderIconImgUrl,
                imageUrls = nearbyLocation.imageUrls?.filterNotNull(),
            ),
        )
        // Called only after the detail screen has been opened.
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
