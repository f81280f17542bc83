/*
 * Serves the locally cached help-center sections and articles and turns each row into the FAQ
 * model types. Every suspend method follows the same path: acquire a RoomSQLiteQuery, bind its
 * arguments, wrap the dao and query in a ZendeskFetchTask whose mode number matches the SQL, run
 * it through CoroutinesRoom.execute, then cast and map the result. The methods keep no state
 * between calls, so they can run in any order.
 */
package app.faq

import android.os.CancellationSignal
import app.help.articles.ArticleSectionFaq
import auth2.ApiErrorHandler
import com.selvinor.base_local.AppDatabase_Impl
import com.selvinor.base_local.entity.ArticleZendesk
import com.selvinor.base_local.entity.SectionZendesk
import app.core.toArticle
import app.help.articles.ArticleFaq
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.statements.ZendeskDaoImpl
import app.db.statements.ZendeskFetchTask
import zendesk.ZendeskApi

/**
 * Reads cached help-center sections and articles from the local Room tables. Each method builds
 * its own query, binds arguments, and runs it through CoroutinesRoom with a fresh
 * CancellationSignal.
 */
class ZendeskLocalDataSource(
    val database: ZendeskApi,
    val roomDatabase: ZendeskDaoImpl,
    val dispatcher: ApiErrorHandler
) {

    // The last argument of ZendeskFetchTask selects how the query result is read.
    suspend fun getAllSections(): List<ArticleSectionFaq> {
        val dao = roomDatabase
        // The second argument to acquire is the number of bind placeholders. It is 0 here because
        // the SQL has no "?", and 1 in the other methods.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM SECTION_ZENDESK_TABLE", 0)
        val signal = CancellationSignal()
        val callable = ZendeskFetchTask(dao, query, 4)
        // Passing false runs the read outside a transaction. The cast is checked only against
        // Iterable, because the element type is erased, so a mode that returned other rows would
        // fail only inside the map below.
        val sectionZendesks =
            CoroutinesRoom.execute(dao.database as AppDatabase_Impl, false, signal, callable) as Iterable<SectionZendesk>

        // Copies every column one to one into the FAQ section type; an empty table gives an empty
        // list.
        return sectionZendesks.map { sectionTable ->
            ArticleSectionFaq(
                id = sectionTable.id,
                url = sectionTable.url,
                htmlUrl = sectionTable.htmlUrl,
                categoryId = sectionTable.categoryId,
                position = sectionTable.position,
                title = sectionTable.title,
                createdAt = sectionTable.createdAt,
                updatedAt = sectionTable.updatedAt,
                name = sectionTable.name,
                description = sectionTable.description,
                locale = sectionTable.locale,
                sourceLocale = sectionTable.sourceLocale,
                outdated = sectionTable.outdated,
                userSegmentId = sectionTable.userSegmentId
            )
        }
    }

    suspend fun getArticlesBySectionId(sectionId: Long): List<ArticleFaq> {
        val dao = roomDatabase
        // The left join keeps a matching section even when it has no articles, giving one row
        // whose article columns are NULL. With a number bound and no wildcards, LIKE matches only
        // when the text forms are equal, so 12 does not match 123.
        val query = RoomSQLiteQuery.acquire(
            "SELECT ar.* FROM SECTION_ZENDESK_TABLE sc left join ARTICLE_ZENDESK_TABLE ar on sc.id = ar.sectionId WHERE sc.id LIKE ?",
            1
        )
        // Bind positions start at 1 and must match the single placeholder declared in the query
        // above.
        query.bindLong(1, sectionId)
        val signal = CancellationSignal()
        val callable = ZendeskFetchTask(dao, query, 5)
        val articles =
            CoroutinesRoom.execute(dao.database as AppDatabase_Impl, false, signal, callable) as Iterable<ArticleZendesk>
        return articles.map {
            it.toArticle()
        }
    }

    suspend fun getArticleById(id: Long): ArticleFaq? {
        val dao = roomDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ARTICLE_ZENDESK_TABLE WHERE id = ?", 1)
        query.bindLong(1, id)
        val signal = CancellationSignal()
        val callable = ZendeskFetchTask(dao, query, 2)
        // The cast allows null, which is what comes back when no row has this id, and the safe
        // call then returns null as well.
        val article =
            CoroutinesRoom.execute(dao.database as AppDatabase_Impl, false, signal, callable) as ArticleZendesk?
        return article?.toArticle()
    }

    suspend fun searchArticlesByName(name: String): List<ArticleFaq> {
        val dao = roomDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ARTICLE_ZENDESK_TABLE WHERE name LIKE ?", 1)
        // The name is bound as given, with no % added, so only whole-name matches are found unless
        // the caller supplies wildcards; SQLite LIKE ignores ASCII case.
        query.bindString(1, name)
        val signal = CancellationSignal()
        val callable = ZendeskFetchTask(dao, query, 3)
        val articles =
            CoroutinesRoom.execute(dao.database as AppDatabase_Impl, false, signal, callable) as Iterable<ArticleZendesk>
        return articles.map { it.toArticle() }
    }

    suspend fun getLatestArticles(): List<ArticleFaq> {
        val dao = roomDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ARTICLE_ZENDESK_TABLE ORDER BY updatedAt DESC LIMIT ? ", 1)
        // Binds the LIMIT to 5, so at most the five most recently updated articles come back.
        query.bindLong(1, 5)
        val signal = CancellationSignal()
        val callable = ZendeskFetchTask(dao, query, 1)
        val articles =
            CoroutinesRoom.execute(dao.database as AppDatabase_Impl, false, signal, callable) as Iterable<ArticleZendesk>
        return articles.map { it.toArticle() }
    }

    suspend fun getPromotedArticles(): List<ArticleFaq> {
        val dao = roomDatabase
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ARTICLE_ZENDESK_TABLE WHERE promoted = 1 LIMIT ? ", 1)
        // Returns at most five promoted articles; with no ORDER BY, which five is left to SQLite.
        query.bindLong(1, 5)
        val signal = CancellationSignal()
        val callable = ZendeskFetchTask(dao, query, 0)
        val articles =
            CoroutinesRoom.execute(dao.database as AppDatabase_Impl, false, signal, callable) as Iterable<ArticleZendesk>
        return articles.map { it.toArticle() }
    }
}
