/*
 * Gathers stateless helpers that map integer codes to names or factors, hash and compare values,
 * split a comma-separated property and build exceptions and intents. No state is shared, so calls
 * need no order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.content.Context
import android.content.Intent
import io.sentry.config.PropertiesProvider
import java.util.Arrays
import java.util.Collections
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics

/**
 * Small helpers the app calls as AppUtils.
 */
object AppUtils {
fun failIfElement(element: CoroutineContext.Element?) {
    if (element != null) {
        throw ClassCastException()
    }
}

fun hashDouble(timestamp: Double): Int {
    // Folds the 64 bits into 32 by xoring the high and low halves; -0.0 gives Int.MIN_VALUE while
    // 0.0 gives 0.
    val bits = timestamp.toBits()
    return ((bits xor (bits ushr 32)).toInt())
}

fun splitList(id: PropertiesProvider, isContextChange: String): List<String> {
    val value = id.getProperty(isContextChange)
    // An absent property yields an empty list; otherwise the list is fixed-size and trailing empty
    // pieces are dropped, so "a,b," gives [a, b].
    return if (value != null) Arrays.asList(*Pattern.compile(",").split(value)) else Collections.emptyList()
}

fun joinAppended(
    first: StringBuilder, separator: Int?,
    second: String
): String {
    // Mutates first in place; a null separator is appended as the text null, so "a", 1, "b" gives
    // "a1b".
    val position = first.append(separator)
    position.append(second)
    return position.toString()
}

@JvmStatic
fun castFailure(value: Any): ClassCastException {
    return ClassCastException()
}

// Checks whether the cell at (row, col) is selected by the given pattern.
fun matchesPattern(index: Int, row: Int, col: Int): Boolean {
    return when (index) {
        1 -> ((row + col) and 1) == 0
        2 -> (row and 1) == 0
        3 -> col % 3 == 0
        4 -> (row + col) % 3 == 0
        5 -> {
            // Row 3, col 4: half is 1, 4/3 is 1, and their sum 2 is even, so the cell is selected.
            val half = row / 2
            ((col / 3 + half) and 1) == 0
        }
        6 -> row * col % 6 == 0
        7 -> row * col % 6 < 3
        else -> ((row * col % 3 + (row + col)) and 1) == 0
    }
}

fun pairMatches(v: ValuePair, key: Any, otherKey: Any): Boolean {
    return key == v.first && otherKey == v.second
}

fun hashPair(first: Pair<*, *>, second: Int, c: Int): Int = (first.hashCode() + second) * c

@JvmStatic
fun createIntent(context: Context?, action: String, packageContext: Context, target: Class<*>): Intent {
    // context and action go only to the null check, and the Intent is built from packageContext
    // and target.
    Intrinsics.checkNotNullParameter(context, action)
    return Intent(packageContext, target)
}

fun isFinishedState(state: Int): Boolean {
    // 3, 4 and 6 are the codes that workStateName names SUCCEEDED, FAILED and CANCELLED.
    return state == 3 || state == 4 || state == 6
}

// Scales the value by the unit's factor, expressed in units of 1024.
fun bytesFromUnit(unit: Int, inputKb: Long): Long {
    val mult = when (unit) {
        1 -> 1099511627776L
        2 -> 1073741824L
        3 -> 1048576L
        4 -> 1024L
        5 -> 1L
        else -> throw NullPointerException()
    }
    // Multiplies before dividing, so unit 3 with 2 gives 2048, while unit 5 with 1000 truncates to
    // 0.
    return mult * inputKb / 1024L
}

/**
 * Unknown codes return the four-letter text "null", not a null reference.
 */
fun networkTypeName(netType: Int): String =
    when (netType) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }

fun workStateName(netType: Int): String =
    when (netType) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }
}
