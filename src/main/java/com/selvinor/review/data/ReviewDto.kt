/*
 * Holds one review record read from or written to JSON. Every scalar property defaults to null and
 * both experience lists default to empty, so any subset of keys can be decoded.
 */
package com.selvinor.review.data

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up ReviewDtoJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class ReviewDto(
    val accountId: Int? = null,
    val accountName: String? = null,
    val comment: String? = null,
    val createdAt: String? = null,
    val deletedAt: String? = null,
    val entityId: Int? = null,
    val entityType: String? = null,
    val id: Int? = null,
    val locationExperiences: List<String> = listOf(),
    val locationId: Int? = null,
    val locationName: String? = null,
    val otherLocationExperience: String? = null,
    val otherParkingExperience: String? = null,
    val parkingExperiences: List<String> = listOf(),
    val rating: Int? = null,
    val reviewStatus: String? = null,
    val ticketId: Int? = null,
    val totalAmount: Int? = null,
    val updatedAt: String? = null
)
