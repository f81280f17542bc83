/*
 * Performs a pending navigation: if the UI state holds an article id, starts the detail screen for
 * it and then clears that id.
 */
package faq

import androidx.compose.runtime.State
import com.selvinor.faq.article_sections.ListArticleSectionActivity
import com.selvinor.faq.detail.DetailFaqActivity
import kotlinx.coroutines.flow.update

internal class ArticleDetailNavigator(
    private val goToDetailArticle: State<ListArticleSectionUiState>,
    private val activity: ListArticleSectionActivity
) {
    suspend operator fun invoke() {
        // A null id means no navigation is pending, and nothing happens.
        goToDetailArticle.value.goToDetailArticle?.let {
            DetailFaqActivity.start(activity, it)
            // Clearing the id stops the next call from opening the same article again.
            activity.viewModel.sectionState.update { state ->
                state.copy(goToDetailArticle = null)
            }
        }
    }
}
