/*
 * Holds a nullable membership flag and subscription count; either stays null when its key is
 * absent.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipDto(
    @Json(name = "isHaveMembership") val isHaveMembership: Boolean?,
    @Json(name = "totalMembershipSubscribed") val totalMembershipSubscribed: Int?
)
