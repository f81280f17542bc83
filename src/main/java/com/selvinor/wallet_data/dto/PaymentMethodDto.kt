/*
 * Holds one payment method as four optional strings, each read from and written to the JSON key of
 * the same name.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodDto(
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    @Json(name = "paymentMethodName")
    val paymentMethodName: String?,
    @Json(name = "imageWalletUrl")
    val imageWalletUrl: String?,
    @Json(name = "iconWalletUrl")
    val iconWalletUrl: String?
)
