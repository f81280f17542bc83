package com.selvinor.location_data.dto

import Me.k_2
import Me.p_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields, even none, and readers must handle null for each. locationImage is typed Any?, so its
 * shape is not fixed here. spaceCount and spaceAvailability are strings while totalSpace is an
 * Int, so they need converting before any arithmetic. As a data class, equality compares every
 * field, including the list contents.
 */
@p_2(generateAdapter = true)
data class ParkingLocationDto(
    @k_2(name = "about") val about: String? = null,
    @k_2(name = "address") val address: String? = null,
    @k_2(name = "averageRating") val averageRating: Int? = null,
    @k_2(name = "city") val city: String? = null,
    @k_2(name = "contactInformation") val contactInformation: String? = null,
    @k_2(name = "country") val country: String? = null,
    @k_2(name = "currency") val currency: String? = null,
    @k_2(name = "description") val description: String? = null,
    @k_2(name = "distance") val distance: Double? = null,
    @k_2(name = "estBookedSpace") val estBookedSpace: Int? = null,
    @k_2(name = "gracePeriodEntry") val gracePeriodEntry: Int? = null,
    @k_2(name = "gracePeriodPay") val gracePeriodPay: Int? = null,
    @k_2(name = "id") val id: Int? = null,
    @k_2(name = "imageUrls") val imageUrls: List<String>? = null,
    @k_2(name = "insuranceTitle") val insuranceTitle: String? = null,
    @k_2(name = "insuranceUrl") val insuranceUrl: String? = null,
    @k_2(name = "latitude") val latitude: Double? = null,
    @k_2(name = "locationAmenities") val locationAmenities: List<LocationAmenitiesDto>? = null,
    @k_2(name = "locationAvailabilityLevelStatus") val locationAvailabilityLevelStatus: String? = null,
    @k_2(name = "locationAvailabilityRate") val locationAvailabilityRate: String? = null,
    @k_2(name = "locationImage") val locationImage: Any? = null,
    @k_2(name = "locationPrice") val locationPrice: Int? = null,
    @k_2(name = "locationPrices") val locationPrices: List<LocationPricesDto>? = null,
    @k_2(name = "locationType") val locationType: String? = null,
    @k_2(name = "longitude") val longitude: Double? = null,
    @k_2(name = "name") val name: String? = null,
    @k_2(name = "parkingProviderIconImgUrl") val parkingProviderIconImgUrl: String? = null,
    @k_2(name = "parkingRules") val parkingRules: String? = null,
    @k_2(name = "postalCode") val postalCode: String? = null,
    @k_2(name = "pricingText") val pricingText: String? = null,
    @k_2(name = "reservable") val reservable: Boolean? = null,
    @k_2(name = "reservationFee") val reservationFee: Int? = null,
    @k_2(name = "spaceAvailability") val spaceAvailability: String? = null,
    @k_2(name = "spaceCount") val spaceCount: String? = null,
    @k_2(name = "state") val state: String? = null,
    @k_2(name = "totalSpace") val totalSpace: Int? = null,
    @k_2(name = "uniqueCode") val uniqueCode: String? = null,
    @k_2(name = "valet") val valet: Boolean? = null,
    @k_2(name = "vvipParking") val vvipParking: Boolean? = null,
    @k_2(name = "wsUrl") val wsUrl: String? = null
)
