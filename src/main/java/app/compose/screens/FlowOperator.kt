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

    /**
     * Casts are unchecked by kind; a wrong value type throws, with generic casts failing only
     * later.
     */
    override suspend fun emit(value: Any?) {
        // Kinds 2, 3, 4 and the default may drop a value instead of forwarding it.
        when (kind) {
            0 -> {
                val pagingData = value as PagingData<HistoryModel>
                source.emit(pagingData.map(InputMapper()))
            }
            1 -> {
                val pagingData = value as PagingData<ContentItem>
                source.emit(pagingData.insertSeparators(generator = SeparatorGenerator(3, 3, null)))
            }
            2 -> {
                if (value is u3.b_2) {
                    source.emit(value)
                }
            }
            3 -> {
                if (value != null) {
                    source.emit(value)
                }
            }
            4 -> {
                // An unspecified size maps to the original size; sizes below half a pixel are dropped.
                val size = value as Size
                val layout = if (size.isUnspecified) {
                    O3.h_2.c
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    // Infinite sides skip rounding, which would otherwise clamp to Int.MAX_VALUE.
                    val width = if (size.width.isFinite()) O3.a_2(size.width.roundToInt()) else O3.b_2.b
                    val height = if (size.height.isFinite()) O3.a_2(size.height.roundToInt()) else O3.b_2.b
                    O3.h_2(width, height)
                } else {
                    null
                }
                if (layout != null) {
                    source.emit(layout)
                }
            }
            5 -> {
                val w = value as X2.W_2
                val started = D0.X_2(w.b.S, X2.U_2(w, null))
                val completed = Df.w_2(started, X2.V_2(w, null))
                val pagingData = w.a
                // Keeps the incoming UI and hint receivers so retry and prefetch hints still reach
                // the pager.
                source.emit(PagingData(completed, pagingData.uiReceiver, pagingData.hintReceiver, Qc.h_2(w, 7)))
            }
            else -> {
                // Only the second element is forwarded; a null second is skipped.
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    source.emit(second)
                }
            }
        }
    }
}
