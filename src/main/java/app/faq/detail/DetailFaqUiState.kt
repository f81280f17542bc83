package app.faq.detail

import app.checkout.ui.ArticleFaqModel
import app.error.ErrorInfo2
import app.help.articles.ErrorState

/** * Ui state.  * @param article article  * @param isLoading isLoading  * @param onSendVoteSuccess onSendVoteSuccess  * @param isError isError  * @param goToDetailArticle goToDetailArticle  * @param isGenericError isGenericError  * @param goToComplaintActivity goToComplaintActivity  */
data class DetailFaqUiState(
    val article: ArticleFaqModel?,
    val isLoading: Boolean,
    val onSendVoteSuccess: Boolean,
    val isError: ErrorState?,
    val goToDetailArticle: Long?,
    val isGenericError: ErrorInfo2?,
    val goToComplaintActivity: Boolean
)
