package app.checkout.ui

/**
 * Null or false goTo fields mean no navigation is requested.
 */
data class FaqUiState(
        val lastActivityArticles: List<ArticleFaqModel>,
        val promotedArticles: List<ArticleFaqModel>,
        val articleSections: List<ArticleSectionFaqModel>,
        val goToDetailArticle: Long?,
        val goToListArticleSection: Long?,
        val goToComplaintActivity: Boolean
)
