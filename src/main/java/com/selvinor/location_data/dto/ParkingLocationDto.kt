/*
 * Holds one parking location as Moshi reads it from JSON, including nested lists of amenity and
 * price objects. Every property is nullable and defaults to null, so a key missing from the JSON
 * leaves that property null instead of failing the parse. Each @Json name matches its property
 * name, so renaming a Kotlin property still keeps the JSON key it reads.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true needs Moshi's codegen processor, which builds the adapter at compile
 * time. Int fields such as averageRating or locationPrice make Moshi throw if the JSON holds a
 * fraction like 4.5. locationImage is typed Any?, so it becomes whatever the JSON holds: a Map, a
 * List, a String, a Double or a Boolean. spaceCount and spaceAvailability are read as strings,
 * while totalSpace is read as an Int.
 */
@JsonClass(generateAdapter = true)
data class ParkingLocationDto(
    @Json(name = "about") val about: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "averageRating") val averageRating: Int? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "contactInformation") val contactInformation: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "distance") val distance: Double? = null,
    @Json(name = "estBookedSpace") val estBookedSpace: Int? = null,
    @Json(name = "gracePeriodEntry") val gracePeriodEntry: Int? = null,
    @Json(name = "gracePeriodPay") val gracePeriodPay: Int? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "imageUrls") val imageUrls: List<String>? = null,
    @Json(name = "insuranceTitle") val insuranceTitle: String? = null,
    @Json(name = "insuranceUrl") val insuranceUrl: String? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "locationAmenities") val locationAmenities: List<LocationAmenitiesDto>? = null,
    @Json(name = "locationAvailabilityLevelStatus") val locationAvailabilityLevelStatus: String? = null,
    @Json(name = "locationAvailabilityRate") val locationAvailabilityRate: String? = null,
    @Json(name = "locationImage") val locationImage: Any? = null,
    @Json(name = "locationPrice") val locationPrice: Int? = null,
    @Json(name = "locationPrices") val locationPrices: List<LocationPricesDto>? = null,
    @Json(name = "locationType") val locationType: String? = null,
    @Json(name = "longitude") val longitude: Double? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "parkingProviderIconImgUrl") val parkingProviderIconImgUrl: String? = null,
    @Json(name = "parkingRules") val parkingRules: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "pricingText") val pricingText: String? = null,
    @Json(name = "reservable") val reservable: Boolean? = null,
    @Json(name = "reservationFee") val reservationFee: Int? = null,
    @Json(name = "spaceAvailability") val spaceAvailability: String? = null,
    @Json(name = "spaceCount") val spaceCount: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "totalSpace") val totalSpace: Int? = null,
    @Json(name = "uniqueCode") val uniqueCode: String? = null,
    @Json(name = "valet") val valet: Boolean? = null,
    @Json(name = "vvipParking") val vvipParking: Boolean? = null,
    @Json(name = "wsUrl") val wsUrl: String? = null
)
