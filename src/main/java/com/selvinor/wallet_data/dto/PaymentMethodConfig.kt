/*
 * Describes one payment method's settings as read from JSON. It covers availability, the pin
 * requirement, agent, name, promo text and a paymentMethodConfig value kept as a String, with
 * timestamps also kept as strings.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a JSON object missing any of these keys still maps to an
 * instance.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodConfig(
    @Json(name = "available")
    val available: Boolean?,
    @Json(name = "blacklisted")
    val blacklisted: String?,
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "deletedAt")
    val deletedAt: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "paymentMethodAgent")
    val paymentMethodAgent: String?,
    @Json(name = "paymentMethodConfig")
    val paymentMethodConfig: String?,
    @Json(name = "paymentMethodName")
    val paymentMethodName: String?,
    @Json(name = "promoDescription")
    val promoDescription: String?,
    @Json(name = "requirePin")
    val requirePin: Boolean?,
    @Json(name = "updatedAt")
    val updatedAt: String?
)
