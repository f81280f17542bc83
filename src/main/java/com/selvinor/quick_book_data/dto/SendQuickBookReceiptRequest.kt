/*
 * Holds one nullable email for Moshi JSON. It has no default, so construction needs a value.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendQuickBookReceiptRequest(
    val email: String?
)
