package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selvinor.location_detail.LocationDetailActivity
import location.detail.LocationDetailRequiredData

fun LocationDetailEffect(
    stateHolder: MutableState<HomeUiState>,
    homeFragment: HomeFragment,
    context: Context,
) {
    // Acts only while the event's flag is set; the paired location supplies every field of the
    // detail request.
    val (shouldShow, nearbyLocation) = stateHolder.value.goToLocationDetailEvent
    if (shouldShow) {
        // Home navigation is ensured before the detail screen is launched.
        homeFragment.ensureHomeNavigation()
        LocationDetailActivity.openLocationDetail(
            context = context,
            data = LocationDetailRequiredData(
                bookEnabled = nearbyLocation.reservable,
                isVVIP = nearbyLocation.vvipParking,
                averageRating = nearbyLocation.averageRating,
                latitude = nearbyLocation.latitude,
                longitude = nearbyLocation.longitude,
                locationImgUrl = nearbyLocation.locationPrice,
                locationImgUrlV2 = nearbyLocation.totalSpace,
                locationPricingUrl = nearbyLocation.spaceCount,
                requestPricingResponseId = nearbyLocation.reservationFee,
                id = nearbyLocation.id,
                locationRules = nearbyLocation.locationRules,
                city = nearbyLocation.city,
                insuranceName = nearbyLocation.insuranceTitle,
                insuranceUrl = nearbyLocation.insuranceUrl,
                locationType = nearbyLocation.locationType,
                name = nearbyLocation.name,
                priceId = nearbyLocation.pricingText,
                spaceAvailability = nearbyLocation.spaceAvailability,
                about = nearbyLocation.about,
                iconUrl = nearbyLocation.parkingProviderIconImgUrl,
                imageUrlList = nearbyLocation.imageUrls,
            ),
        )
        // This is reached only after the launch call returns, so an exception while building the
        // request or opening the screen skips it.
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
