/*
 * Holds one article record as an immutable value whose equality, hashing and copy span all twenty
 * fields.
 */
package com.selvinor.base_local.entity

data class ArticleZendesk(
    val id: Long,
    val url: String?,
    val htmlUrl: String?,
    val authorId: Long,
    val commentsDisabled: Boolean?,
    val draft: Boolean?,
    val promoted: Boolean?,
    val position: Int?,
    val voteSum: Int?,
    val voteCount: Int?,
    val sectionId: Long?,
    val createdAt: String?,
    val updatedAt: String?,
    val name: String?,
    val title: String?,
    val sourceLocale: String?,
    val locale: String?,
    val outdated: Boolean?,
    val editedAt: String?,
    val body: String?,
)
