package app.compose.screens

import app.history.ContentItem
import app.history.HistoryModel

/** Wraps each history entry into a list item. */
internal class InputMapper : suspend (HistoryModel) -> ContentItem {
    /**
     * Stateless, so the result depends only on the given model.
     */
    override suspend fun invoke(model: HistoryModel): ContentItem = ContentItem(model)
}
