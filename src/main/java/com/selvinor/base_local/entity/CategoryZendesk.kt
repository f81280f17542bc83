/*
 * Holds one category record as an immutable value whose ten fields are all non-null, with dates
 * kept as plain strings.
 */
package com.selvinor.base_local.entity

data class CategoryZendesk(
    val id: Long,
    val url: String,
    val htmlUrl: String,
    val createdAt: String,
    val updatedAt: String,
    val name: String,
    val description: String,
    val locale: String,
    val sourceLocale: String,
    val outdated: Boolean,
)
