/*
 * UI state for a section's article list; a non-null goToDetailArticle is a pending request to open
 * that article.
 */
package faq

import app.help.articles.ArticleFaq

data class ListArticleSectionUiState(
    val articles: List<ArticleFaq>,
    val goToDetailArticle: Long?
)
