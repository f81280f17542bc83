/*
 * Holds one parking location's data; every field except isSelected is nullable with no default, so
 * callers must pass all of them.
 */
package app.locationmap

/**
 * isSelected is the only var and defaults to false; as a constructor property it still takes part
 * in equals and hashCode.
 */
data class ParkingLocationModel(
    val about: String?,
    val address: String?,
    val averageRating: Int?,
    val city: String?,
    val contactInformation: String?,
    val distance: Double?,
    val id: Int?,
    val imageUrls: List<String>?,
    val insuranceTitle: String?,
    val insuranceUrl: String?,
    val latitude: Double?,
    val locationAvailabilityLevelStatus: String?,
    val locationPrice: Int?,
    val locationType: String?,
    val longitude: Double?,
    val name: String?,
    val parkingProviderIconImgUrl: String?,
    val parkingRules: String?,
    val pricingText: String?,
    val reservable: Boolean?,
    val reservationFee: Int?,
    val spaceAvailability: String?,
    val spaceCount: String?,
    val vvipParking: Boolean?,
    val spacePercentage: Int?,
    val totalSpace: Int?,
    var isSelected: Boolean = false,
)
