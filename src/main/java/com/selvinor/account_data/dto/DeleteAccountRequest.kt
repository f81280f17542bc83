/*
 * Holds a delete category and reason; both are nullable but have no defaults, so every
 * construction must pass them.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountRequest (
        @Json(name = "deleteCategory") val deleteCategory: String?,
        @Json(name = "deleteReason") val deleteReason: String?
)
