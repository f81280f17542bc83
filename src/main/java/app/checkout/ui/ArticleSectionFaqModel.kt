/*
 * One article section: a required id and a name that may be null.
 */
package app.checkout.ui

data class ArticleSectionFaqModel(
        @JvmField val id: Long,
        val name: String?
)
