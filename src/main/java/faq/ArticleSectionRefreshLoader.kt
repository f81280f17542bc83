/*
 * Reloads the articles of one section from the repository, maps them to ArticleFaq and stores them
 * in the view model's section state.
 */
package faq

import app.core.ModelMapper
import com.selvinor.faq.article_sections.ListArticleSectionViewModel
import kotlinx.coroutines.flow.update

class ArticleSectionRefreshLoader(
    val model: ListArticleSectionViewModel,
    private val sectionId: Long
) {
    suspend operator fun invoke() {
        // MutableStateFlow.update can run this block more than once if the state changes
        // concurrently, refetching articles each time.
        model.sectionState.update { currentData ->
            val newData = model.attachmentSizeValidator
                .repository
                .getArticles(sectionId)
                .map { dbData ->
                    ModelMapper.toArticleFaq(dbData)
                }
            currentData.copy(articles = newData)
        }
    }
}
