/*
 * Converts help-article and catalog responses into app models, replacing null fields with
 * defaults.
 */
package app.core

import app.catalog.ItemModel
import app.catalog.ItemResponse
import app.checkout.ui.ArticleFaqModel
import app.help.articles.ArticleFaq

fun Int.isEqual(newInt: Int): Boolean = this == newInt

/**
 * A missing edit time falls back to the creation time.
 */
fun ArticleFaq.toEntity(): ArticleFaqModel = ArticleFaqModel(
    id = id,
    sectionId = sectionId,
    editedAt = editedAt ?: createdAt,
    voteCount = voteCount,
    promoted = promoted,
    title = title,
    body = body
)

/**
 * A null id becomes 0, and a null or empty image list gives an empty URL; the eighth argument is
 * true only for a quantity above zero, with null counted as zero.
 */
fun ItemResponse.toModel(): ItemModel = ItemModel(
    id ?: 0,
    name,
    description,
    quantity,
    type,
    imageUrls?.firstOrNull() ?: "",
    false,
    (quantity ?: 0) > 0,
    isHighlighted ?: false,
    label ?: ""
)
