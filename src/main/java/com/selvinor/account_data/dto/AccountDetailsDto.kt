/*
 * Turns one account JSON object into an immutable Kotlin value through Moshi, with each property
 * bound to its JSON key by @Json. Every property is nullable and has no default, so a key that is
 * missing or null decodes to null instead of failing. The nested "membership" object decodes into
 * MembershipDto under the property membershipDto.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountDetailsDto(
    @Json(name = "appVersion")
    val appVersion: String?,
    @Json(name = "appleName")
    val appleName: String?,
    @Json(name = "appleToken")
    val appleToken: String?,
    @Json(name = "birthdate")
    val birthdate: String?,
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "deletedAt")
    val deletedAt: String?,
    @Json(name = "deviceType")
    val deviceType: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "facebookName")
    val facebookName: String?,
    @Json(name = "facebookToken")
    val facebookToken: String?,
    @Json(name = "fullName")
    val fullName: String?,
    @Json(name = "googleName")
    val googleName: String?,
    @Json(name = "googleToken")
    val googleToken: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "ipAddress")
    val ipAddress: String?,
    @Json(name = "loyaltyPoint")
    val loyaltyPoint: Int?,
    @Json(name = "memberId")
    val memberId: String?,
    @Json(name = "membership")
    val membershipDto: MembershipDto?,
    @Json(name = "msisdn")
    val msisdn: String?,
    @Json(name = "newAccount")
    val newAccount: Boolean?,
    @Json(name = "notifAuthToken")
    val notifAuthToken: String?,
    @Json(name = "points")
    val points: Int?,
    @Json(name = "referralCode")
    val referralCode: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?,
    @Json(name = "otpType")
    val otpType: String?,
)
