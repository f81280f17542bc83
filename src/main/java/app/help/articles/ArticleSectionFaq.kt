/*
 * Holds one help section as plain values; only id is non-null, and dates are kept as strings.
 */
package app.help.articles

data class ArticleSectionFaq(
    val id: Long,
    val url: String?,
    val htmlUrl: String?,
    val categoryId: Long?,
    val position: Int?,
    val title: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val name: String?,
    val description: String?,
    val locale: String?,
    val sourceLocale: String?,
    val outdated: Boolean?,
    val userSegmentId: String?
)
