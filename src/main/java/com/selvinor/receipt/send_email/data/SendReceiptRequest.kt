/*
 * JSON request body holding the single address to send to.
 */
package com.selvinor.receipt.send_email.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendReceiptRequest(
    @Json(name = "email")
    val email: String
)
