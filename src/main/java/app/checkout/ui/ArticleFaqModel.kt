/*
 * One FAQ article: a required id, while every other field may be null.
 */
package app.checkout.ui

data class ArticleFaqModel(
        @JvmField val id: Long,
        val sectionId: Long?,
        val editedAt: String?,
        val voteCount: Int?,
        val promoted: Boolean?,
        val title: String?,
        val body: String?
)
