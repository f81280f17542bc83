/*
 * Maps a server ItemResponse into the app's ItemModel, replacing missing fields with an empty
 * string or zero.
 */
package app.core

import app.model.ItemEntry
import app.model.ItemModel
import app.source.ItemResponse

fun ItemResponse.toItemModel(): ItemModel {
    // Exactly one entry is always built, even when kind, level and kindLabel are all missing.
    val entries = listOf(ItemEntry(kind?.name ?: "", level ?: 0, kindLabel ?: ""))
    // The arguments are positional, so their order must match ItemModel's constructor. code is
    // passed on as it is, and four slots are always null.
    return ItemModel(
        id ?: "",
        name ?: "",
        group?.name ?: "",
        imageUrl ?: "",
        description ?: "",
        startTime ?: "",
        endTime ?: "",
        status ?: "",
        price ?: 0L,
        quota ?: 0,
        used ?: 0,
        remaining ?: 0,
        duration?.toInt() ?: 0,
        minimum ?: 0,
        maximum ?: 0,
        null,
        level ?: 0,
        entries,
        null,
        null,
        code,
        sortOrder ?: 0,
        priority ?: 0,
        null,
    )
}
