/*
 * Holds one parking ticket payment record as decoded from JSON by Moshi. It carries ticket and
 * vehicle details, check-in and check-out times, the fee breakdown, payment status, and the
 * redirect, deeplink or QR code URLs used by the payment methods. Each property is bound to a JSON
 * key by its @Json name. Every property is nullable, so an absent key or a JSON null gives null
 * rather than a parse failure, and callers must handle null on each field.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingTicketPaymentResponse(

    @Json(name = "uuid")
    val uuid: String?,

    @Json(name = "vehiclePlateNumber")
    val vehiclePlateNumber: String?,

    @Json(name = "ticketNumber")
    val ticketNumber: String?,

    @Json(name = "parkingLocation")
    val parkingLocation: String?,

    @Json(name = "checkinTime")
    val checkinTime: String?,

    @Json(name = "checkoutTime")
    val checkoutTime: String?,

    @Json(name = "parkingFee")
    val parkingFee: Long?,

    @Json(name = "id")
    val id: Int?,

    @Json(name = "midtransToken")
    val midtransToken: String?,

    @Json(name = "midtransRedirectUrl")
    val midtransRedirectUrl: String?,

    @Json(name = "durationInMinutes")
    val durationInMinutes: Int?,

    @Json(name = "gopayQrcodeUrl")
    val gopayQrcodeUrl: String?,

    @Json(name = "gopayDeeplinkUrl")
    val gopayDeeplinkUrl: String?,

    @Json(name = "paymentStatus")
    val paymentStatus: String?,

    @Json(name = "createdAt")
    val createdAt: String?,

    @Json(name = "updatedAt")
    val updatedAt: String?,

    @Json(name = "paymentRefNumber")
    var paymentRefNumber: String?,

    @Json(name = "paymentMethod")
    var paymentMethod: String?,

    @Json(name = "paymentStatusMessage")
    var paymentStatusMessage: String?,

    @Json(name = "vehicleType")
    val vehicleType: String?,

    @Json(name = "duration")
    val duration: String?,

    @Json(name = "reservationId")
    val reservationId: Int?,

    @Json(name = "gracePeriod")
    val gracePeriod: Int?,

    @Json(name = "ticketStatus")
    val ticketStatus: String?,

    @Json(name = "appliedDiscountAmount")
    val appliedDiscountAmount: Long?,

    @Json(name = "totalParkingFee")
    val totalParkingFee: Long?,

    @Json(name = "subTotalCharge")
    val subTotalCharge: Long?,

    @Json(name = "mdrFee")
    val mdrFee: Long?,

    @Json(name = "convenienceFee")
    val convenienceFee: Long?,

    @Json(name = "currentTotalParkingFee")
    val currentTotalParkingFee: Long?,

    @Json(name = "reservationUuid")
    val reservationUuid: String?,

    @Json(name = "paymentMethodName")
    val paymentMethodName: String?,

    @Json(name = "ovoRedirectUrl")
    var ovoRedirectUrl: String?,

    @Json(name = "wsPaymentStatus")
    val wsPaymentStatus: String?,

    @Json(name = "vehicleNickname") val vehicleNickname: String?,

    @Json(name = "accountId") val accountId: Int?,
    @Json(name = "locationId") val locationId: Int?,
    @Json(name = "deviceId") val deviceId: String?,
    @Json(name = "reviewId") val reviewId: Int?,
    @Json(name = "walletIdentifier") val walletIdentifier: String?,
    @Json(name = "shopeePayRedirectUrl") val shopeePayRedirectUrl: String?,
    @Json(name = "reservationRefCode") val reservationRefCode: String?,
    @Json(name = "estTotalCharge") val estTotalCharge: Long? = 0L,

    @Json(name = "qiqo") val qiqo: Boolean?,
    @Json(name = "couponCode") val couponCode: String?,
    @Json(name = "platformFee") val platformFee: Int?,
    @Json(name = "actualPlatformFee") val actualPlatformFee: Int?,
    @Json(name = "insuranceFee") val insuranceFee: Int?,
    @Json(name = "insuranceType") val insuranceType: String?,
    @Json(name = "bottomSheetTitle") val bottomSheetTitle: String?,
    @Json(name = "bottomSheetMessage") val bottomSheetMessage: String?,
    @Json(name = "checkInType") val checkInType: String? = null,
    @Json(name = "checkOutType") val checkOutType: String? = null
)
