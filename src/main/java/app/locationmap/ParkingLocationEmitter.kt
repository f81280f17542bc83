/*
 * Routes a parking location to one of two states: when dispatcher.hasContent() is true, its fields
 * are copied into a LocationDetailRequiredData posted to errorState; otherwise mapBoundsState gets
 * a fresh value.
 */
package app.locationmap

import com.selvinor.location_map.LocationMapViewModel
import location.detail.LocationDetailRequiredData

internal suspend fun LocationMapViewModel.emit(
    parkingLocation: ParkingLocationModel
) {
    if (dispatcher.hasContent()) {
        // id becomes locationId and parkingProviderIconImgUrl becomes providerImage; address,
        // contactInformation, parkingRules, locationAvailabilityLevelStatus, spacePercentage and
        // isSelected are not carried over.
        errorState.setValue(
            LocationDetailRequiredData(
                reservable = parkingLocation.reservable,
                vvipParking = parkingLocation.vvipParking,
                distance = parkingLocation.distance,
                latitude = parkingLocation.latitude,
                longitude = parkingLocation.longitude,
                locationId = parkingLocation.id,
                averageRating = parkingLocation.averageRating,
                locationPrice = parkingLocation.locationPrice,
                reservationFee = parkingLocation.reservationFee,
                totalSpace = parkingLocation.totalSpace,
                about = parkingLocation.about,
                city = parkingLocation.city,
                insuranceTitle = parkingLocation.insuranceTitle,
                insuranceUrl = parkingLocation.insuranceUrl,
                locationType = parkingLocation.locationType,
                name = parkingLocation.name,
                pricingText = parkingLocation.pricingText,
                spaceAvailability = parkingLocation.spaceAvailability,
                spaceCount = parkingLocation.spaceCount,
                providerImage = parkingLocation.parkingProviderIconImgUrl,
                imageUrls = parkingLocation.imageUrls
            )
        )
    } else {
        // Each new Any() is equal only to itself, so every call posts a value distinct from the
        // last one.
        mapBoundsState.setValue(Any())
    }

}
