package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * data has no default, but an absent key still yields null.
 */
@JsonClass(generateAdapter = true)
data class WalletInfoResponse(
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "data") val data: WalletInfoDataResponse?,
)
