/*
 * Holds the three nullable strings of an exit-gate photo response, each bound to a JSON key of the
 * same name.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetWuzzExitGatePhotosResponse(
    @Json(name = "faceCam") val faceCam: String?,
    @Json(name = "vehicleCam") val vehicleCam: String?,
    @Json(name = "exitGateName") val exitGateName: String?,
)
