/*
 * Holds one help-centre article as parsed from JSON, with each @Json name mapping a snake_case key
 * to a property.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time. Every property is nullable, so a missing or
 * null key gives null instead of failing the parse. The untyped outdatedLocales and userSegmentId
 * receive Moshi's plain values: lists, maps, strings, doubles, booleans or null.
 */
@JsonClass(generateAdapter = true)
data class ArticleZendeskDto(
    @Json(name = "author_id")
    val authorId: Long?,
    @Json(name = "body")
    val body: String?,
    @Json(name = "comments_disabled")
    val commentsDisabled: Boolean?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "draft")
    val draft: Boolean?,
    @Json(name = "edited_at")
    val editedAt: String?,
    @Json(name = "html_url")
    val htmlUrl: String?,
    @Json(name = "id")
    val id: Long?,
    @Json(name = "locale")
    val locale: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "outdated")
    val outdated: Boolean?,
    @Json(name = "outdated_locales")
    val outdatedLocales: List<Any>?,
    @Json(name = "permission_group_id")
    val permissionGroupId: Int?,
    @Json(name = "position")
    val position: Int?,
    @Json(name = "promoted")
    val promoted: Boolean?,
    @Json(name = "section_id")
    val sectionId: Long?,
    @Json(name = "source_locale")
    val sourceLocale: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "updated_at")
    val updatedAt: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "user_segment_id")
    val userSegmentId: Any?,
    @Json(name = "vote_count")
    val voteCount: Int?,
    @Json(name = "vote_sum")
    val voteSum: Int?
)
