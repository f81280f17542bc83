/*
 * Holds the details of one nearby location as an immutable record whose fields are all nullable
 * and default to null, so it can be built from partial data and shown by the home screen's row and
 * click callbacks.
 */
package app.home

/**
 * As a data class, equality and copy use all listed fields; imageUrls allows both a null list and
 * null entries.
 */
data class NearbyLocationModel(
    val id: Int? = null,
    val name: String? = null,
    val distance: Double? = null,
    val locationPrice: Int? = null,
    val insuranceTitle: String? = null,
    val insuranceUrl: String? = null,
    val reservable: Boolean? = null,
    val locationType: String? = null,
    val reservationFee: Int? = null,
    val parkingProviderIconImgUrl: String? = null,
    val about: String? = null,
    val averageRating: Int? = null,
    val city: String? = null,
    val imageUrls: List<String?>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val pricingText: String? = null,
    val spaceAvailability: String? = null,
    val spaceCount: String? = null,
    val vvipParking: Boolean? = null,
    val totalSpace: Int? = null,
)
