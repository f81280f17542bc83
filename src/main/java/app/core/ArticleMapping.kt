/*
 * Copies each field of a stored ArticleZendesk into an ArticleFaq under the same name, one to one,
 * with no defaults added and no values converted.
 */
package app.core

import app.help.articles.ArticleFaq
import com.selvinor.base_local.entity.ArticleZendesk

fun ArticleZendesk.toArticle() = ArticleFaq(
    id = id,
    url = url,
    htmlUrl = htmlUrl,
    authorId = authorId,
    commentsDisabled = commentsDisabled,
    draft = draft,
    promoted = promoted,
    position = position,
    voteSum = voteSum,
    voteCount = voteCount,
    sectionId = sectionId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    name = name,
    title = title,
    sourceLocale = sourceLocale,
    locale = locale,
    outdated = outdated,
    editedAt = editedAt,
    body = body
)
