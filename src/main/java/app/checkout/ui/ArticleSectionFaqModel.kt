package app.checkout.ui

/**
 * Only id is required; the name may be null.
 */
data class ArticleSectionFaqModel(
        val id: Long,
        val name: String?
)
