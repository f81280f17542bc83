/*
 * Carries an optional cancellation reason, serialized by a Moshi-generated adapter.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelQuickBookRequest(
    val cancelReason: String? = null
)
