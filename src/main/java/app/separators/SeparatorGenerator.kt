package app.separators

import app.history.ContentItem
import app.history.HistoryRow
import app.selectvehicle.VehicleListFilter
import kotlin.coroutines.Continuation

/**
 * The separator generator of a paged history (PagingData.insertSeparators): [kind] 3 puts a date
 * header before the first entry and between two entries of different days
 * (VehicleListFilter.dateItemFor). [arity] and [completion] are the compiled lambda's own fields.
 */
class SeparatorGenerator(
    private val arity: Int,
    private val kind: Int,
    private val completion: Continuation<*>?,
) : suspend (ContentItem?, ContentItem?) -> HistoryRow? {
    override suspend fun invoke(before: ContentItem?, after: ContentItem?): HistoryRow? = when (kind) {
        3 -> VehicleListFilter.dateItemFor(before, after)
        else -> throw IllegalArgumentException("no separator generator of kind $kind")
    }
}
