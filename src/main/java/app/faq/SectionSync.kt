package app.faq

import androidx.room.CoroutinesRoom
import api.ApiHolder
import app.db.statements.DaoQueryCallable
import app.help.articles.ArticleCacheStore
import com.selvinor.base_local.AppDatabase_Impl
import com.selvinor.base_local.entity.SectionZendesk

/**
 * The FAQ sync of a kind-10 holder (LoadFaqLambda's syncRepository): fetches the help centre's sections
 * (ZendeskApi.listSections) into the local SECTION_ZENDESK_TABLE, then has the holder's ArticleCacheStore cache each
 * section's articles. A refused call throws, so the caller counts nothing as synced and tries again next time.
 */
suspend fun ApiHolder.sync() {
    val source = api as ZendeskLocalDataSource
    val response = source.database.listSections()
    val sections = response.body()?.sections
    check(response.isSuccessful && sections != null) { "help-centre sections: HTTP ${response.code()}" }
    for (dto in sections) {
        val section = SectionZendesk(
            dto.id ?: continue, dto.url, dto.htmlUrl, dto.categoryId, dto.position, dto.name, dto.createdAt,
            dto.updatedAt, dto.name, dto.description, dto.locale, dto.sourceLocale, dto.outdated, null
        )
        CoroutinesRoom.execute(
            source.roomDatabase.database as AppDatabase_Impl, true, DaoQueryCallable(7, source.roomDatabase, section)
        )
        (responseHandler as ArticleCacheStore).cacheArticles(section.id)
    }
}
