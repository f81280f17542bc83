/*
 * A Moshi-serialized response with three optional fields, each nullable and defaulting to null, so
 * keys that are absent or null both yield null.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckWuzzWaitingActivationResponse(
    @Json(name = "isHaveWaitingActivation") val isHaveWaitingActivation: Boolean? = null,
    @Json(name = "isAlreadyNotified") val isAlreadyNotified: Boolean? = null,
    @Json(name = "webViewUrl") val webViewUrl: String? = null
)
