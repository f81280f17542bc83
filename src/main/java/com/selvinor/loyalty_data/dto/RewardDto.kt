/*
 * Holds one reward record as read from or written to JSON, with each property bound by @Json to a
 * key of the same name. Every property is nullable, so a key that is absent or null leaves that
 * property null instead of failing the read.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi looks for RewardDtoJsonAdapter in this package and uses
 * it for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class RewardDto(
    @Json(name = "about") val about: String?,
    @Json(name = "activatedAt") val activatedAt: String?,
    @Json(name = "active") val active: Boolean?,
    @Json(name = "couponId") val couponId: Int?,
    @Json(name = "expiredAt") val expiredAt: String?,
    @Json(name = "howToUse") val howToUse: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "quota") val quota: Int?,
    @Json(name = "redemptionQuantity") val redemptionQuantity: Int?,
    @Json(name = "rewardBannerUrl") val rewardBannerUrl: String?,
    @Json(name = "rewardCategory") val rewardCategory: String?,
    @Json(name = "rewardCode") val rewardCode: String?,
    @Json(name = "rewardIconUrl") val rewardIconUrl: String?,
    @Json(name = "rewardPrice") val rewardPrice: Int?,
    @Json(name = "termsAndConditions") val termsAndConditions: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "validityPeriod") val validityPeriod: Int?
)
