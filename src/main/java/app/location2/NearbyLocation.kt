/*
 * Carries one location's address, contact, capacity, pricing, rating, insurance and availability
 * data as a plain value. Every field is nullable, so readers must handle missing values. Equality
 * and copies come from the data class and cover every constructor field.
 */
package app.location2

import java.util.ArrayList

/**
 * imageUrls uses a star-projected ArrayList, so each element's type must be checked when it is
 * read.
 */
data class NearbyLocation(
    val id: Int?,
    val name: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?,
    val currency: String?,
    val parkingRules: String?,
    val contactInformation: String?,
    val estBookedSpace: Int?,
    val totalSpace: Int?,
    val description: String?,
    val uniqueCode: String?,
    val wsUrl: String?,
    val latitude: Double?,
    val longitude: Double?,
    val distance: Double?,
    val spaceAvailability: String?,
    val locationPrice: Int?,
    val averageRating: String?,
    val spaceCount: String?,
    val insuranceTitle: String?,
    val insuranceUrl: String?,
    val reservable: Boolean?,
    val locationType: String?,
    val reservationFee: Int?,
    val about: String?,
    val pricingText: String?,
    val locationAvailabilityLevelStatus: String?,
    val imageUrls: ArrayList<*>?,
    val parkingProviderIconImgUrl: String?,
    val locationAvailabilityRate: String?,
    val vvipParking: Boolean?
)
