/*
 * Holds a nullable list of cancel reason strings, read from the JSON key cancelReasons.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetQuickBookCancelReasonResponse(

	@Json(name="cancelReasons")
	val cancelReasons: List<String>?
)
