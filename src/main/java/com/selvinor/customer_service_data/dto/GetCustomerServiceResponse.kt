/*
 * Holds a customer service contact parsed from JSON; every field may be null, and a missing
 * phoneNumber defaults to null.
 */
package com.selvinor.customer_service_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCustomerServiceResponse(
    @Json(name = "email")
    val email: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null

)
