/*
 * Describes a section as Moshi decodes it: each @Json name binds a snake_case key to a property.
 * Every property is nullable, so an absent or null key leaves that property null instead of
 * failing. parentSectionId is a String, so a numeric 42 reads as "42".
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionZendeskDto(
    @Json(name = "id") val id: Long?,
    @Json(name = "url") val url: String?,
    @Json(name = "html_url") val htmlUrl: String?,
    @Json(name = "category_id") val categoryId: Long?,
    @Json(name = "position") val position: Int?,
    @Json(name = "sorting") val sorting: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "locale") val locale: String?,
    @Json(name = "source_locale") val sourceLocale: String?,
    @Json(name = "outdated") val outdated: Boolean?,
    @Json(name = "parent_section_id") val parentSectionId: String?,
    @Json(name = "theme_template") val themeTemplate: String?,
)
