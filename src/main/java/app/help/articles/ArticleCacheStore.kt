/*
 * Fetches the articles for an id through the data source's dispatcher, copies each one field by
 * field into the database entity type, and writes the whole list to Room before handing back the
 * unwrapped fetch result. A failed fetch is mapped to an error result and returns early, so the
 * database write only ever follows a Success.
 */
package app.help.articles

import app.core.ErrorResultMapper
import androidx.room.CoroutinesRoom
import app.db.statements.DaoQueryCallable
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import app.faq.FetchArticlesLambda
import app.faq.ZendeskLocalDataSource
import app.result.Failure
import app.result.Result
import app.result.Success
import com.selvinor.base_local.AppDatabase_Impl
import com.selvinor.base_local.entity.ArticleZendesk

class ArticleCacheStore(
    val repository: ZendeskLocalDataSource
) {
    suspend fun cacheArticles(id: Long): Result<*> {
        val result = repository.dispatcher.callSafely(FetchArticlesLambda(repository, id, null)) as Result<*>
        // Failure returns the mapped error, and any result that is neither Success nor Failure
        // throws.
        if (result !is Success) {
            if (result is Failure) {
                return ErrorResultMapper.toErrorResult(result.reason as ErrorInfo)
            }
            throw NoWhenBranchMatchedException()
        }
        val articles = result.value as List<ArticleFaq>
        // Capacity is preset to the fetched count, so an empty fetch still yields an empty list
        // that is passed on to the write.
        val list = ArrayList<ArticleZendesk>(articles.size)
        for (article in articles) {
            list.add(
                ArticleZendesk(
                    article.id,
                    article.url,
                    article.htmlUrl,
                    article.authorId,
                    article.commentsDisabled,
                    article.draft,
                    article.promoted,
                    article.position,
                    article.voteSum,
                    article.voteCount,
                    article.sectionId,
                    article.createdAt,
                    article.updatedAt,
                    article.name,
                    article.title,
                    article.sourceLocale,
                    article.locale,
                    article.outdated,
                    article.editedAt,
                    article.body
                )
            )
        }
        // The true argument runs the insert inside a Room transaction, and the call suspends until
        // it finishes, so the write completes before the result below is returned.
        CoroutinesRoom.execute(
            this.repository.roomDatabase.database as AppDatabase_Impl, true,
            DaoQueryCallable(8, this.repository.roomDatabase, list)
        )
        // The returned value comes from the fetch result, not from the database write.
        return ResultUnwrapper.unwrap(result)
    }
}
