package app.faq.detail

import app.core.ArticleDetailNavigator
import com.selvinor.faq.detail.DetailFaqActivity
import runtime.MutableState

/** * Opens the article whose id is in the ui state.  * @param state state  * @param activity activity  */
suspend fun goToDetailArticle(state: MutableState<DetailFaqUiState>, activity: DetailFaqActivity) {
    val articleId = state.value.goToDetailArticle

    // A null goToDetailArticle does nothing; otherwise the article opens first, then the view
    // model's sheet is shown.
    articleId?.let { id ->
        ArticleDetailNavigator.open(activity, id)
        val viewModel = activity.viewModel
        viewModel.showSheet()
    }
}
