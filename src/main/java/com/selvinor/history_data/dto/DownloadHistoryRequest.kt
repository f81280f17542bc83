/*
 * Request body made of an email and a start and end date, all strings.
 */
package com.selvinor.history_data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadHistoryRequest(
    val email: String,
    val startDate: String,
    val endDate: String
)
