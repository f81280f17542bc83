/*
 * Fetches an article from the remote source, stores its mapped entity in the view model state,
 * then runs a database update for that article id with the current time as a UTC timestamp string.
 */
package app.faq.detail

import app.core.ModelMapper
import app.db.statements.ZendeskUpdateCallable
import com.selvinor.base_local.AppDatabase_Impl
import com.selvinor.faq.detail.DetailFaqViewModel
import app.startup.Button2
import format.CoordinateFormatter
import time.Clock
import time.ZoneId
import time.ZonedDateTime

/** * Article.  * @param model model  * @param articleId articleId  */
suspend fun loadArticle(model: DetailFaqViewModel, articleId: Long) {
    val articleRepository = model.articleRepository
    val getConfig = model.config

    val result = articleRepository.remote.fetchArticle(articleId)

    // A null remote result skips everything, leaving both the state and the database untouched.
    result?.let { remoteArticle ->
        val stateFlow = model.mutableState
        do {
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(value, value.copy(article = ModelMapper.toEntity(remoteArticle))))

        // The current time is formatted, parsed back and formatted again with the
        // yyyy-MM-dd'T'HH:mm:ss'Z' pattern in UTC; if that fails, an empty string is passed
        // instead.
        val now = CoordinateFormatter.ISO.format(Clock.now())
        var date: String
        try {
            date = CoordinateFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").format(ZonedDateTime.ofInstant(Clock.parse(now), ZoneId.of("UTC")))
        } catch (e: Exception) {
            e.printStackTrace()
            date = ""
        }

        val articleFaq = getConfig.local.statements
        Button2.execute(
            articleFaq.database as AppDatabase_Impl,
            ZendeskUpdateCallable(articleFaq, date, articleId)
        )
    }
}
