/*
 * Holds the nested exit-image object from the notification JSON: two camera strings and a gate
 * name, each null when absent.
 */
package com.selvinor.wuzz_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartTagExitImage(
    @Json(name = "faceCam")
    val faceCam: String? = null,
    @Json(name = "vehicleCam")
    val vehicleCam: String? = null,
    @Json(name = "exitGateName")
    val exitGateName: String? = null,
)
