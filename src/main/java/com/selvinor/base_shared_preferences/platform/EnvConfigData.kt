/*
 * Holds fourteen string settings that Moshi reads from and writes to one JSON object. Each field
 * is "0" when its key is absent from the JSON.
 */
package com.selvinor.base_shared_preferences.platform

import com.squareup.moshi.JsonClass

/**
 * Because of this annotation, Moshi looks up EnvConfigDataJsonAdapter for this class rather than
 * using reflection.
 */
@JsonClass(generateAdapter = true)
data class EnvConfigData(
    val auth: String = "0",
    val configuration: String = "0",
    val coupon: String = "0",
    val customer: String = "0",
    val location: String = "0",
    val loyalty: String = "0",
    val place: String = "0",
    val ppob: String = "0",
    val syncTicket: String = "0",
    val ticket: String = "0",
    val membership: String = "0",
    val quickbook: String = "0",
    val webMembership: String = "0",
    val wuzzOrder: String = "0",
)
