/*
 * Holds a nullable label and value pair, each defaulting to null when absent from JSON.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountReasonDto (
        @Json(name = "label") val label: String? = null,
        @Json(name = "value") val value: String? = null
)
