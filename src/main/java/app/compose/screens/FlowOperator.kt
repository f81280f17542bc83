/*
 * Wraps a downstream collector and rewrites each emitted value before forwarding it, so instances
 * nest into a pipeline; the paging kinds wrap the PagingData in a transformation, while the other
 * kinds only filter or unwrap.
 */
package app.compose.screens

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.history.ContentItem
import app.history.HistoryModel
import app.separators.SeparatorGenerator
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/** Collector whose [kind] selects the transformation applied before forwarding to [source]. */
class FlowOperator(
    private val source: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Kind 2 and any unlisted kind fall to the else branch.
        when (kind) {
            0 -> {
                val pagingData = value as PagingData<HistoryModel>
                source.emit(pagingData.map(InputMapper()))
            }
            1 -> {
                val pagingData = value as PagingData<ContentItem>
                // Separators are inserted between adjacent items as the pages load.
                source.emit(pagingData.insertSeparators(generator = SeparatorGenerator(3, 3, null)))
            }
            3 -> {
                if (value != null) {
                    source.emit(value)
                }
            }
            else -> {
                // Only the pair's second element is forwarded, and a null second emits nothing.
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    source.emit(second)
                }
            }
        }
    }
}
