package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi DTO for a Wuzz
 */
@JsonClass(generateAdapter = true)
data class WuzzDto(
  @Json(name = "smartTagIdentifier") val smartTagIdentifier: String? = null,
  @Json(name = "smartTagUuid") val uuid: String? = null,
  @Json(name = "vehiclePlateNumber") val vehiclePlateNumber: String? = null,
  @Json(name = "vehicleType") val vehicleType: String? = null,
  @Json(name = "payBefore") val payBefore: String? = null,
  @Json(name = "paymentUrl") val paymentUrl: String? = null,
  @Json(name = "wuzzStatus") val wuzzStatus: String? = null,
  @Json(name = "smartTagId") val smartTagId: Int? = null,
)
