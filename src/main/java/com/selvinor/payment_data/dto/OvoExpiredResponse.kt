/*
 * Carries the optional ovoRedirectUrl of a verify-payment reply and the type string that the
 * payment view model compares failed replies against.
 */
package com.selvinor.payment_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OvoExpiredResponse (
    @Json(name = "ovoRedirectUrl") val ovoRedirectUrl: String?
) {
    companion object {
        const val OVO_EXPIRED_TYPE = "OvoRegenerateTokenDTO"
    }
}
