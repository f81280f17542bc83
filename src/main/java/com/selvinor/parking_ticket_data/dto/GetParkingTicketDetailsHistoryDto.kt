/*
 * Holds one parking ticket's history details as Moshi reads them from JSON: check-in and check-out
 * times, location, fees, payments, rating and status. The class has no logic of its own; callers
 * get it from Moshi's adapter and read its properties.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetParkingTicketDetailsHistoryDto(
	@Json(name = "appliedDiscountAmount")
	val appliedDiscountAmount: Int?,
	@Json(name = "checkinTime")
	val checkinTime: String?,
	@Json(name = "checkoutTime")
	val checkoutTime: String?,
	@Json(name = "convenienceFee")
	val convenienceFee: Int?,
	@Json(name = "durationInMinutes")
	val durationInMinutes: Int?,
	@Json(name = "id")
	val id: Int?,
	@Json(name = "locationId")
	val locationId: Int?,
	@Json(name = "locationName")
	val locationName: String?,
	@Json(name = "mdrFee")
	val mdrFee: Int?,
	@Json(name = "parkingFee")
	val parkingFee: Int?,
	@Json(name = "payments")
	val payments: List<Payment>?,
	@Json(name = "rating")
	val rating: Int?,
	@Json(name = "refundAmount")
	val refundAmount: Int?,
	@Json(name = "reviewId")
	val reviewId: Int?,
	@Json(name = "ticketNumber")
	val ticketNumber: String?,
	@Json(name = "ticketStatus")
	val ticketStatus: String?,
	@Json(name = "totalAmount")
	val totalAmount: Int?,
	@Json(name = "uuid")
	val uuid: String?,
	@Json(name = "vehiclePlateNumber")
	val vehiclePlateNumber: String?,
	val platformFee: Int?,
	val actualPlatformFee: Int?,
	val insuranceFee: Int?,
    val insuranceType: String?,
    val actionType:String?,
    val couponCode:String?

)
