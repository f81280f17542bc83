/*
 * Holds the pricing record for one location as read from JSON. Every property is nullable and
 * defaults to null, so a key missing from the input leaves its property null. Properties typed
 * Any? keep whatever shape the JSON value had.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationPricesDto(
    @Json(name = "id") val id: Any? = null,
    @Json(name = "locationId") val locationId: Int? = null,
    @Json(name = "maxFee") val maxFee: Any? = null,
    @Json(name = "maxFeeDuration") val maxFeeDuration: Any? = null,
    @Json(name = "maxFeeType") val maxFeeType: Any? = null,
    @Json(name = "overnightDuration") val overnightDuration: Any? = null,
    @Json(name = "overnightFee") val overnightFee: Any? = null,
    @Json(name = "overnightFeeIncludingParkingFee") val overnightFeeIncludingParkingFee: Boolean? = null,
    @Json(name = "overnightFeeType") val overnightFeeType: Any? = null,
    @Json(name = "price") val price: Int? = null,
    @Json(name = "priceSchemes") val priceSchemes: List<Any?>? = null,
    @Json(name = "reservationFee") val reservationFee: Int? = null,
    @Json(name = "reservationFeeIncludingParkingFee") val reservationFeeIncludingParkingFee: Any? = null,
    @Json(name = "vehicleType") val vehicleType: String? = null
)
