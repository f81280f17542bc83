package app.faq

import app.core2.ProviderHelpers
import app.help.articles.ArticleFaq
import app.result.Failure
import app.result.Result2
import app.result.Success
import kotlin.coroutines.Continuation

/**
 * Fetches the articles of one help-centre section from the help centre (ZendeskApi), in their position order, as
 * [ArticleFaq] for ArticleCacheStore to cache. A refused call gives a Failure with the server's error; the
 * dispatcher (ApiErrorHandler.callSafely) turns a thrown network error into one.
 */
class FetchArticlesLambda(
    private val repository: ZendeskLocalDataSource,
    private val sectionId: Long,
    /** Unused: the caller's coroutine runs the call. */
    private val continuation: Continuation<*>?,
) : suspend () -> Result2 {

    override suspend fun invoke(): Result2 {
        val response = repository.database.listSectionArticles(sectionId, "position")
        val articles = response.body()?.articles
        if (!response.isSuccessful || articles == null) {
            return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        return Success(articles.map {
            ArticleFaq(
                it.id ?: 0L, it.url, it.htmlUrl, it.authorId ?: 0L, it.commentsDisabled, it.draft, it.promoted,
                it.position, it.voteSum, it.voteCount, it.sectionId ?: sectionId, it.createdAt, it.updatedAt, it.name,
                it.title, it.sourceLocale, it.locale, it.outdated, it.editedAt, it.body
            )
        })
    }
}
