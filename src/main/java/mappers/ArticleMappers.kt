@file:JvmName("ArticleMappers")

package mappers

import app.checkout.ui.ArticleFaqModel
import app.help.articles.ArticleFaq

/** The fields of a cached help-centre article that the FAQ screens show. */
fun ArticleFaq.toEntity(): ArticleFaqModel = ArticleFaqModel(
    id = id,
    sectionId = sectionId,
    editedAt = editedAt,
    voteCount = voteCount,
    promoted = promoted,
    title = title,
    body = body
)
