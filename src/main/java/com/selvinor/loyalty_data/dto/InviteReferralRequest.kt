/*
 * Nests RequestCode, which carries one required referralCode string. The outer class has no
 * fields.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InviteReferralRequest {

  @JsonClass(generateAdapter = true)
    data class RequestCode(
        val referralCode: String
    )
}
