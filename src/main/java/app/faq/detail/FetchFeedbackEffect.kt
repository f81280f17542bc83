/*
 * Follows the same loading-flag sequence as fetchArticle but queries the view model's preferences
 * with the article id, setting onSendVoteSuccess when the load succeeds. The loading flag is
 * raised before the call and cleared after either outcome, each change made by a compareAndSet
 * loop over a copy of the latest state.
 */
package app.faq.detail

import app.error.ErrorInfo2
import app.help.articles.DefaultStateProxy
import app.result.Failure
import app.result.Success
import com.selvinor.faq.detail.DetailFaqViewModel

/** * Load.  * @param model model  * @param articleId articleId  */
suspend fun fetchFeedback(model: DetailFaqViewModel, articleId: Long) {
    val getPreferences = model.preferences
    val stateFlow = model.mutableState

    do {
        val value = stateFlow.value
    } while (!stateFlow.compareAndSet(value, value.copy(isLoading = true)))

    val result = getPreferences.load(articleId)

    // Failures are split by type: a DefaultStateProxy reason goes to isError, and any other reason
    // is cast to ErrorInfo2 for isGenericError.
    when (result) {
        is Success -> {
            do {
                val value = stateFlow.value
            } while (!stateFlow.compareAndSet(value, value.copy(onSendVoteSuccess = true)))
        }

        is Failure -> {
            val errorInfo = result.reason

            if (errorInfo is DefaultStateProxy) {
                do {
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(isError = errorInfo)))
            } else {
                do {
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(isGenericError = errorInfo as ErrorInfo2)))
            }
        }
    }

    do {
        val value = stateFlow.value
    } while (!stateFlow.compareAndSet(value, value.copy(isLoading = false)))
}
