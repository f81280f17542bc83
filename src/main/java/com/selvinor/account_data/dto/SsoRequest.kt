/*
 * Data class that Moshi maps to and from three nullable JSON strings: externalId, externalFullName
 * and externalEmail.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class SsoRequest (

    @Json(name = "externalId")
    val externalId: String?,

    @Json(name = "externalFullName")
    val externalFullName: String?,

    @Json(name = "externalEmail")
    val externalEmail: String?

)
