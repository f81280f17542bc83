/*
 * Finds paragraph runs in a list of ParagraphInfo by character offset, by line index or by
 * vertical position. Each search is a binary search that expects the runs sorted and not
 * overlapping and treats a run's end as exclusive. On a miss, each returns minus the insertion
 * point minus one. forEachRunInRange starts its walk from the result of the character search.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import android.text.Spannable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.android.style.PlaceholderSpan

// Any placeholder range makes this throw; only an empty list passes.
fun applyPlaceholders(spannable: Spannable, placeholders: List<AnnotatedString.Range<*>>) {
    if (placeholders.size > 0) {
        val range = placeholders[0]
        if (range.item != null) {
            throw ClassCastException()
        }
        val spans = spannable.getSpans(range.start, range.end, PlaceholderSpan::class.java)
        for (span in spans) {
            if (span != null) {
                throw ClassCastException()
            }
            spannable.removeSpan(null)
        }
        throw NullPointerException()
    }
}

// Binary search by character offset; returns -(insertion point + 1) when no run contains it.
fun indexOfRunContaining(offset: Int, runs: List<ParagraphInfo>): Int {
    var low = 0
    // An empty list makes high -1, so the loop returns -1 at once.
    var high = runs.size - 1
    while (true) {
        if (low > high) {
            return -(low + 1)
        }
        val mid = (low + high) ushr 1
        val run = runs[mid]
        // Example: for runs [0,5) and [5,12) and offset 5, run 0 ends at 5, so the search moves
        // right and run 1 compares as 0, returning 1. Offset 12 misses both runs and returns -3.
        val cmp = if (run.startIndex > offset) {
            1
        } else if (run.endIndex <= offset) {
            -1
        } else {
            0
        }
        if (cmp < 0) {
            low = mid + 1
        } else {
            if (cmp <= 0) {
                return mid
            }
            high = mid - 1
        }
    }
}

// Binary search by line index; returns -(insertion point + 1) when no run contains it.
fun indexOfRunAtOffset(i: Int, runs: ArrayList<ParagraphInfo>): Int {
    var i2: Int
    var i3 = 0
    var high = runs.size - 1
    while (true) {
        if (i3 > high) {
            break
        }
        val mid = (i3 + high) ushr 1
        val run = runs[mid]
        if (run.startLineIndex > i) {
            i2 = 1
        } else {
            i2 = if (run.endLineIndex <= i) -1 else 0
        }
        if (i2 < 0) {
            i3 = mid + 1
        } else if (i2 <= 0) {
            return mid
        } else {
            high = mid - 1
        }
    }
    return -(i3 + 1)
}

// Binary search by vertical position, clamped to the first and last run.
fun indexOfLineAtY(runs: ArrayList<ParagraphInfo>, y: Float): Int {
    var i: Int
    // A y at or above the top clamps to the first run, and a y at or below the last run's bottom
    // clamps to the last run. Past the first check, runs.last() throws NoSuchElementException on
    // an empty list.
    if (y <= 0.0f) {
        return 0
    }
    if (y >= runs.last().bottom) {
        return runs.lastIndex
    }
    var low = 0
    var high = runs.size - 1
    while (true) {
        if (low > high) {
            break
        }
        val mid = (low + high) ushr 1
        val run = runs[mid]
        if (run.top > y) {
            i = 1
        } else {
            i = if (run.bottom <= y) -1 else 0
        }
        if (i < 0) {
            low = mid + 1
        } else if (i <= 0) {
            return mid
        } else {
            high = mid - 1
        }
    }
    // This is reached when y lies between one run's bottom and the next run's top.
    return -(low + 1)
}

fun forEachRunInRange(runs: ArrayList<ParagraphInfo>, range: TextRange, block: (ParagraphInfo) -> Unit) {
    // TextRange.min is the smaller end, so a reversed selection is handled like a forward one.
    val i = indexOfRunContaining(range.min, runs)
    val lastSize = runs.size
    for (index in i until lastSize) {
        val run = runs[index]
        // Example: range 3..8 over runs [0,5), [5,8) and [8,10) visits the first two runs and
        // stops at the third, since 8 >= max. Empty runs in between are skipped.
        if (run.startIndex >= range.max) {
            return
        }
        if (run.startIndex != run.endIndex) {
            block(run)
        }
    }
}
