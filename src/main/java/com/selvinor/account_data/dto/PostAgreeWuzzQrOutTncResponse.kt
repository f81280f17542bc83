/*
 * Data class that Moshi maps from one optional JSON string, termAndConditionQrOutDate, defaulting
 * to null.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class PostAgreeWuzzQrOutTncResponse (

    @Json(name = "termAndConditionQrOutDate")
    val termAndConditionQrOutDate: String? = null

)
