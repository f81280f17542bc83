/*
 * Describes one parking ticket as JSON, so Moshi can turn a payload into a TicketDto and back.
 * Each property is bound to the JSON key of the same name. Nested payments are read as a list of
 * PaymentDto. Only id, durationInMinutes and locationId are non-null Ints. Every other property is
 * nullable, so a missing key leaves it null.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's code generator builds the adapter at compile time. That
 * adapter throws JsonDataException when id, durationInMinutes or locationId is missing or null,
 * rather than using 0. ticketNumber, parkingFee, totalParkingFee and vehiclePlateNumber are var,
 * so code holding the object can change them after parsing. Because this is a data class, such
 * changes also change its equals and hashCode results. subTotalCharge is a Long while the other
 * amounts are Int, so arithmetic mixing them needs a conversion.
 */
@JsonClass(generateAdapter = true)
data class TicketDto(
    @Json(name = "id")
    val id: Int,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?,
    @Json(name = "ticketNumber")
    var ticketNumber: String?,
    @Json(name = "checkinTime")
    val checkinTime: String?,
    @Json(name = "checkoutTime")
    val checkoutTime: String?,
    @Json(name = "checkInType")
    val checkInType: String?,
    @Json(name = "ticketType")
    val ticketType: String?,
    @Json(name = "parkingFee")
    var parkingFee: Int?,
    @Json(name = "totalParkingFee")
    var totalParkingFee: Int?,
    @Json(name = "duration")
    val duration: String?,
    @Json(name = "durationInMinutes")
    val durationInMinutes: Int,
    @Json(name = "gracePeriod")
    val gracePeriod: Int?,
    @Json(name = "ticketStatus")
    val ticketStatus: String?,
    @Json(name = "vehicleType")
    val vehicleType: String?,
    @Json(name = "vehiclePlateNumber")
    var vehiclePlateNumber: String?,
    @Json(name = "vehicleNickname")
    val vehicleNickname: String?,
    @Json(name = "parkingLocation")
    val parkingLocation: String?,
    @Json(name = "locationId")
    val locationId: Int,
    @Json(name = "accountId")
    val accountId:String?,
    @Json(name = "deviceId")
    val deviceId:String?,
    @Json(name = "reservationId")
    val reservationId:Int?,
    @Json(name = "insuranceTitle")
    val insuranceTitle:String?,
    @Json(name = "insuranceUrl")
    val insuranceUrl:String?,
    @Json(name = "appliedDiscountAmount")
    val appliedDiscountAmount:Int?,
    @Json(name = "subTotalCharge")
    val subTotalCharge:Long?,
    @Json(name = "mdrFee")
    val mdrFee:Int?,
    @Json(name = "estParkingFee")
    val estParkingFee:Int?,
    @Json(name = "convenienceFee")
    val convenienceFee:Int?,
    @Json(name = "refundAmount")
    val refundAmount:Int?,
    @Json(name = "valet")
    val valet:Boolean?,
    @Json(name = "contactInformation")
    val contactInformation:String?,
    @Json(name = "payments")
    val payments:List<PaymentDto>?,
    @Json(name = "logoUrl")
    val logoUrl:String?,
    @Json(name = "deletedAt")
    val deletedAt: String?,
    @Json(name = "totalRefundedAmount")
    val totalRefundedAmount: Int?,
    @Json(name = "currentTotalParkingFee")
    val currentTotalParkingFee: Int?,
    @Json(name = "wsPaymentStatus")
    val wsPaymentStatus: String?,
    @Json(name = "reviewId")
    val reviewId: Int?,
    @Json(name = "checkInIdentifier")
    val checkInIdentifier: String?,
    @Json(name = "insuranceType")
    val insuranceType: String?,
    @Json(name = "insuranceFee")
    val insuranceFee: Int?,
    @Json(name = "updatedAtInsurance")
    val updatedAtInsurance: String?,
    @Json(name = "createdFrom")
    val createdFrom: String?
)
