/*
 * Holds standalone top-level helpers that share no state, so any can be called alone and in any
 * order. The file-wide suppression of INVISIBLE_MEMBER and INVISIBLE_REFERENCE lets the code reach
 * library members that are otherwise not visible, such as LayoutWeightElement and
 * SafeContinuation. The helpers cover a coroutine's undecided-to-suspended switch, frame-metrics
 * listener registration, dispatch to the main target, and small hashing, checking and formatting
 * steps. The largest group measures intrinsic sizes: each helper adapts the children, packs one
 * extent into constraints, measures, and reads back a single side. The last helper adds a layout
 * weight to a modifier chain.
 */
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

// Moves the continuation from undecided to suspended; fails once it has been decided.
fun tryCompleteSuspend(
    suspendedState: AtomicReferenceFieldUpdater<SafeContinuation<*>, Any?>,
    ifState: SafeContinuation<*>
): Boolean {
    // The state field starts at UNDECIDED, and swapping it for COROUTINE_SUSPENDED records that
    // the caller has suspended.
    val suspendUndecided = CoroutineSingletons.UNDECIDED
    val suspendCompleted = CoroutineSingletons.COROUTINE_SUSPENDED

    while (true) {
        // compareAndSet succeeds only while the field still holds UNDECIDED, so a true result
        // means this call made the switch.
        if (suspendedState.compareAndSet(ifState, suspendUndecided, suspendCompleted)) {
            return true
        }

        // A failed swap is retried only if the field reads UNDECIDED again. Any other value, such
        // as a stored result, returns false, so at most one caller makes the switch.
        if (suspendedState.get(ifState) == suspendUndecided) {
            continue
        }

        return false
    }
}

/**
 * Registers the listener for this window's frame metrics, with callbacks going through handler. To
 * stop the callbacks, pass the same listener instance to removeFrameListener.
 */
fun addFrameListener(
    window: Window,
    listener: i_2?,
    handler: Handler?
) {
    window.addOnFrameMetricsAvailableListener(listener, handler)
}

fun removeFrameListener(window: Window, listener: i_2?) {
    window.removeOnFrameMetricsAvailableListener(listener)
}

/**
 * Hands cont to key for DispatchTarget.Main and returns whatever dispatch returns, unchanged.
 */
fun dispatchOnMain(key: Dispatcher, cont: BaseContinuationImpl): Any? =
    key.dispatch(DispatchTarget.Main, cont)

fun hashLong(
    status: Int,
    seed: Int,
    timestamp: Long
): Int {
    // Adds the timestamp's hash to status, then multiplies by seed; Int arithmetic wraps silently
    // on overflow. If Hashing.hash gave 5, status 1 and seed 31 would yield (1 + 5) * 31 = 186.
    val nativeId = Hashing.hash(timestamp)
    val position = status + nativeId
    val animationValue = position * seed
    return animationValue
}


fun validateInts(index: Int, current: Int, maxRange: Int, board: Int, max: Int) {
    // Checks the five values one by one in argument order, from index through max.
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
    // The formatted number goes in before nativeFormat; swapping the two appends reverses their
    // order in rr.
    rr.append(ColorState.format(selectorFile))
    rr.append(nativeFormat)
}

fun animateFloatValue(target: FloatAnimator, owner: AnimationOwner, value: Float, address: AnimationBlock): Any? {
    // Always animates with AnimationDefaults.SPEC, whatever the caller wants, and returns the
    // animate result as is.
    return target.animate(owner, value, AnimationDefaults.SPEC, address)
}

fun zeroSize(): PackedSize = PackedSize(0L)

fun unspecifiedSize(): PackedSize = PackedSize(0L)

// Opens and immediately closes a group with a fixed key.
fun emptyGroup(composer: SlotComposer) {
    // endGroup must follow startGroup on the same composer so the group nesting stays balanced.
    composer.startGroup(1257603829)
    composer.endGroup(false)
}

fun vectorize(spec: DecaySpec, converter: ValueConverter): VectorDecaySpec = VectorDecaySpec(spec)

fun measureRowMinWidth(layout: SizeModifier, scope: Coordinator, child: IntrinsicChild, targetHeight: Int): Int {
    // All twelve measure helpers share one shape: adapt the child, pack the given extent into
    // constraints, measure through an IntrinsicScopeAdapter carrying scope's layout direction, and
    // read one side. They differ in the adapter's first two numbers: min-width 2,2, min-height
    // 2,1, width 1,2 and height 1,1. The third number is 1 for a SizeModifier, 0 for a
    // LayoutPolicy list and 2 for a SizeModifierNode.
    val measurable = IntrinsicChildAdapter(child, 2, 2, 1)
    // Row helpers pack targetHeight first with 13 and read width; column helpers pack 0, then
    // targetWidth, with 7 and read height.
    val constraints = ConstraintSpecs.pack(targetHeight, 0, 13)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).width()
}

fun measureRowMinWidthList(layout: LayoutPolicy, scope: IntrinsicScope, childs: List<IntrinsicChild>, targetHeight: Int): Int {
    // Sized to the child count up front; an empty list is measured with no measurables at all.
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
    // The column counterpart of measureRowMinWidth: the given extent is a width and the height is
    // returned.
    val measurable = IntrinsicChildAdapter(child, 2, 1, 1)
    val constraints = ConstraintSpecs.pack(0, targetWidth, 7)
    return layout.measure(IntrinsicScopeAdapter(scope, scope.layoutDirection), measurable, constraints).height()
}

fun measureColumnMinHeightList(layout: LayoutPolicy, scope: IntrinsicScope, childs: List<IntrinsicChild>, targetWidth: Int): Int {
    // Builds one adapter per child in list order, so the policy sees the measurables in the same
    // order as childs.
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
    // NaN fails this check just as zero and negative weights do, since NaN > 0.0 is false; require
    // then throws IllegalArgumentException with this message.
    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
    // coerceAtMost caps the weight, so Float.POSITIVE_INFINITY passes require and is stored as
    // Float.MAX_VALUE; the element is created with fill set to true.
    return modifier.then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true))
}
