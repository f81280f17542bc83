@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.Window
import androidx.compose.foundation.layout.LayoutWeightElement
import animator.FloatAnimator
import app.ui.Ordinals
import constraints.ConstraintSpecs
import dispatch.DispatchTarget
import dispatch.Dispatcher
import geometry.PackedSize
import graphics.ColorState
import hashing.Hashing
import io.sentry.android.core.internal.util.i_2
import io.sentry.config.PropertiesProvider
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.jvm.internal.Intrinsics
import layout.IntrinsicChild
import layout.IntrinsicChildAdapter
import layout.IntrinsicScope
import layout.IntrinsicScopeAdapter
import layout.LayoutPolicy
import layout.SizeModifier
import motion.AnimationBlock
import motion.AnimationDefaults
import motion.AnimationOwner
import node.Coordinator
import node.SizeModifierNode
import runtime.SlotComposer
import ui.ModifierChain

/**
 * Only null returns normally; any element throws ClassCastException.
 */
fun failIfElement(element: CoroutineContext.Element?) {
    if (element != null) {
        throw ClassCastException()
    }
}

fun hashDouble(timestamp: Double): Int {
    val bits = timestamp.toBits()
    // The 64 bits are folded into 32 by xoring the halves, as Double.hashCode does, so 1.0 gives
    // 1072693248. toBits maps every NaN to one pattern, but 0.0 and -0.0 hash differently.
    return ((bits xor (bits ushr 32)).toInt())
}

// Moves the continuation from undecided to suspended; fails once it has been decided.
fun tryCompleteSuspend(
    suspendedState: AtomicReferenceFieldUpdater<SafeContinuation<*>, Any?>,
    ifState: SafeContinuation<*>
): Boolean {
    val suspendUndecided = CoroutineSingletons.UNDECIDED
    val suspendCompleted = CoroutineSingletons.COROUTINE_SUSPENDED

    while (true) {
        if (suspendedState.compareAndSet(ifState, suspendUndecided, suspendCompleted)) {
            return true
        }

        // A failed CAS that still reads UNDECIDED is retried. Any other state means the
        // continuation was already decided, so the caller gets false.
        if (suspendedState.get(ifState) == suspendUndecided) {
            continue
        }

        return false
    }
}

fun addFrameListener(
    window: Window,
    listener: i_2?,
    handler: Handler?
) {
    // To unregister, pass the same listener instance to removeFrameListener.
    window.addOnFrameMetricsAvailableListener(listener, handler)
}

fun removeFrameListener(window: Window, listener: i_2?) {
    window.removeOnFrameMetricsAvailableListener(listener)
}

fun dispatchOnMain(key: Dispatcher, cont: BaseContinuationImpl): Any? =
    key.dispatch(DispatchTarget.Main, cont)

fun splitList(id: PropertiesProvider, isContextChange: String): List<String> {
    val value = id.getProperty(isContextChange)
    // A missing property gives an empty list. Parts are not trimmed, and trailing empty parts are
    // dropped: "a,,b," yields [a, "", b]. The list from Arrays.asList is fixed-size.
    return if (value != null) Arrays.asList(*Pattern.compile(",").split(value)) else Collections.emptyList()
}

fun hashLong(
    status: Int,
    seed: Int,
    timestamp: Long
): Int {
    val nativeId = Hashing.hash(timestamp)
    // Int arithmetic wraps on overflow. Status 1, hash 2 and seed 31 give 93.
    val position = status + nativeId
    val animationValue = position * seed
    return animationValue
}


fun joinAppended(
    first: StringBuilder, separator: Int?,
    second: String
): String {
    // This appends into first itself, so the caller's builder also holds the result. A null
    // separator is written as "null".
    val position = first.append(separator)
    position.append(second)
    return position.toString()
}

fun castFailure(value: Any): ClassCastException {
    // This only builds the exception, and the caller has to throw it.
    return ClassCastException()
}

// Checks whether the cell at (row, col) is selected by the given pattern.
fun matchesPattern(index: Int, row: Int, col: Int): Boolean {
    // Indices 1 to 7 each pick a rule, and every other value, including 0, uses the last one.
    // Example: row 2, col 3 matches rule 5, since 3/3 + 2/2 = 2 is even.
    return when (index) {
        1 -> ((row + col) and 1) == 0
        2 -> (row and 1) == 0
        3 -> col % 3 == 0
        4 -> (row + col) % 3 == 0
        5 -> {
            val half = row / 2
            ((col / 3 + half) and 1) == 0
        }
        6 -> row * col % 6 == 0
        // For non-negative cells this is the same set as ((row*col)%2 + (row*col)%3) being even.
        7 -> row * col % 6 < 3
        else -> ((row * col % 3 + (row + col)) and 1) == 0
    }
}

fun validateInts(index: Int, current: Int, maxRange: Int, board: Int, max: Int) {
    Ordinals.check(index)
    Ordinals.check(current)
    Ordinals.check(maxRange)
    Ordinals.check(board)
    Ordinals.check(max)
}

fun appendLong(
    selectorFile: Long,
    nativeFormat: String,
    rr: StringBuilder
) {
    // The formatted value is written before the suffix, and both go into rr in place.
    rr.append(ColorState.format(selectorFile))
    rr.append(nativeFormat)
}

fun animateFloatValue(target: FloatAnimator, owner: AnimationOwner, value: Float, address: AnimationBlock): Any? {
    // The spec is always AnimationDefaults.SPEC, so callers choose only the target value and
    // block.
    return target.animate(owner, value, AnimationDefaults.SPEC, address)
}

fun zeroSize(): PackedSize = PackedSize(0L)

/**
 * This holds the same packed value as zeroSize.
 */
fun unspecifiedSize(): PackedSize = PackedSize(0L)

fun pairMatches(v: ValuePair, key: Any, otherKey: Any): Boolean {
    // Order matters, so (a, b) does not match (b, a). Keys are non-null, so a null field never
    // matches.
    return key == v.first && otherKey == v.second
}

/**
 * This uses the same wrapping Int arithmetic: hash code 10, second 2 and c 31 give 372.
 */
fun hashPair(first: Pair<*, *>, second: Int, c: Int): Int = (first.hashCode() + second) * c

fun createIntent(context: Context?, action: String, packageContext: Context, target: Class<*>): Intent {
    // context and action go only to Intrinsics.f, and the Intent is built from packageContext and
    // target.
    Intrinsics.f(context, action)
    return Intent(packageContext, target)
}

// Opens and immediately closes a group with a fixed key.
fun emptyGroup(composer: SlotComposer) {
    composer.startGroup(1257603829)
    composer.endGroup(false)
}

fun vectorize(spec: DecaySpec, converter: ValueConverter): VectorDecaySpec = VectorDecaySpec(spec)

fun isFinishedState(state: Int): Boolean {
    // Under workStateName's numbering these are SUCCEEDED, FAILED and CANCELLED, while ENQUEUED,
    // RUNNING and BLOCKED count as not finished.
    return state == 3 || state == 4 || state == 6
}

/**
 * The measure helpers differ only in three adapter codes. The first is 2 for Min variants and 1
 * otherwise; the second is 2 for Row and 1 for Column; the third is 1 for a SizeModifier, 0 for a
 * child list and 2 for a SizeModifierNode.
 */
fun measureRowMinWidth(layout: SizeModifier, scope: Coordinator, child: IntrinsicChild, targetHeight: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 2, 2, 1)
    // Row variants put the fixed height in the first slot with 13 and read the width. Column
    // variants put the width in the second slot with 7 and read the height.
    val constraints = ConstraintSpecs.pack(targetHeight, 0, 13)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).width()
}

fun measureRowMinWidthList(layout: LayoutPolicy, scope: IntrinsicScope, childs: List<IntrinsicChild>, targetHeight: Int): Int {
    // Adapters keep the children's order, and an empty list is measured with no children.
    val measurables = ArrayList<IntrinsicChildAdapter>(childs.size)
    val size = childs.size
    for (index in 0 until size) {
        measurables.add(IntrinsicChildAdapter(childs[index], 2, 2, 0))
    }
    val constraints = ConstraintSpecs.pack(targetHeight, 0, 13)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurables, constraints).width()
}

fun measureRowMinWidthSpec(spec: SizeModifierNode, scope: IntrinsicScope, child: IntrinsicChild, targetHeight: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 2, 2, 2)
    val constraints = ConstraintSpecs.pack(targetHeight, 0, 13)
    return spec.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).width()
}

fun measureColumnMinHeight(layout: SizeModifier, scope: Coordinator, child: IntrinsicChild, targetWidth: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 2, 1, 1)
    val constraints = ConstraintSpecs.pack(0, targetWidth, 7)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).height()
}

fun measureColumnMinHeightList(layout: LayoutPolicy, scope: IntrinsicScope, childs: List<IntrinsicChild>, targetWidth: Int): Int {
    val measurables = ArrayList<IntrinsicChildAdapter>(childs.size)
    val size = childs.size
    for (index in 0 until size) {
        measurables.add(IntrinsicChildAdapter(childs[index], 2, 1, 0))
    }
    val constraints = ConstraintSpecs.pack(0, targetWidth, 7)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurables, constraints).height()
}

fun measureColumnMinHeightSpec(spec: SizeModifierNode, scope: IntrinsicScope, child: IntrinsicChild, targetWidth: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 2, 1, 2)
    val constraints = ConstraintSpecs.pack(0, targetWidth, 7)
    return spec.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).height()
}

fun measureRowWidth(layout: SizeModifier, scope: Coordinator, child: IntrinsicChild, targetHeight: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 1, 2, 1)
    val constraints = ConstraintSpecs.pack(targetHeight, 0, 13)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).width()
}

fun measureRowWidthList(layout: LayoutPolicy, scope: IntrinsicScope, childs: List<IntrinsicChild>, targetHeight: Int): Int {
    val measurables = ArrayList<IntrinsicChildAdapter>(childs.size)
    val size = childs.size
    for (index in 0 until size) {
        measurables.add(IntrinsicChildAdapter(childs[index], 1, 2, 0))
    }
    val constraints = ConstraintSpecs.pack(targetHeight, 0, 13)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurables, constraints).width()
}

fun measureRowWidthSpec(spec: SizeModifierNode, scope: IntrinsicScope, child: IntrinsicChild, targetHeight: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 1, 2, 2)
    val constraints = ConstraintSpecs.pack(targetHeight, 0, 13)
    return spec.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).width()
}

fun measureColumnHeight(layout: SizeModifier, scope: Coordinator, child: IntrinsicChild, targetWidth: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 1, 1, 1)
    val constraints = ConstraintSpecs.pack(0, targetWidth, 7)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).height()
}

fun measureColumnHeightList(layout: LayoutPolicy, scope: IntrinsicScope, childs: List<IntrinsicChild>, targetWidth: Int): Int {
    val measurables = ArrayList<IntrinsicChildAdapter>(childs.size)
    val size = childs.size
    for (index in 0 until size) {
        measurables.add(IntrinsicChildAdapter(childs[index], 1, 1, 0))
    }
    val constraints = ConstraintSpecs.pack(0, targetWidth, 7)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurables, constraints).height()
}

fun measureColumnHeightSpec(spec: SizeModifierNode, scope: IntrinsicScope, child: IntrinsicChild, targetWidth: Int): Int {
    val measurable = IntrinsicChildAdapter(child, 1, 1, 2)
    val constraints = ConstraintSpecs.pack(0, targetWidth, 7)
    return spec.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).height()
}

fun weightModifier(modifier: ModifierChain, weight: Float): ModifierChain {
    // NaN, zero and negative weights fail this check. Positive infinity is clamped to
    // Float.MAX_VALUE, and true is the fill flag.
    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
    return modifier.then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true))
}

// Scales the value by the unit's factor, expressed in units of 1024.
fun bytesFromUnit(unit: Int, inputKb: Long): Long {
    // The factors are 1024 to the powers 4, 3, 2, 1 and 0. Any other unit throws
    // NullPointerException.
    val mult = when (unit) {
        1 -> 1099511627776L
        2 -> 1073741824L
        3 -> 1048576L
        4 -> 1024L
        5 -> 1L
        else -> throw NullPointerException()
    }
    // Multiplying before dividing keeps precision: unit 3 with 2 gives 2048, while unit 5 with
    // 1500 truncates to 1. Unit 1 overflows Long once inputKb reaches 8388608.
    return mult * inputKb / 1024L
}

/**
 * Codes outside 1 to 6 yield the text "null", not a null reference, and workStateName does the
 * same.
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
