/*
 * If the state holds a goToDetailArticle id, starts DetailFaqActivity for that id and then calls
 * the view model's reset. A null id does nothing.
 */
package app.checkout.ui

import androidx.compose.runtime.State
import com.selvinor.faq.detail.DetailFaqActivity
import com.selvinor.faq.FaqActivity

internal class GoToDetailArticleLambda(
    private val state: State<FaqUiState>,
    private val activity: FaqActivity,
) {
    suspend operator fun invoke() {
        state.value.goToDetailArticle?.let { articleId ->
            DetailFaqActivity.start(activity, articleId)
            activity.viewModel.reset()
        }
    }
}
