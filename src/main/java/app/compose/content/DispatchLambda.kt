/*
 * One function object stands in for many one-argument callbacks. kind is fixed at construction and
 * picks a branch, and each branch casts target and arg to the types it expects, so a kind paired
 * with the wrong target or argument fails with ClassCastException. The branches cover layer
 * scaling and shadows, frame callbacks, camera setup, paging load-state dispatch, element text for
 * collection and map toString, popup and text-field updates, view-reference cleanup and clamped
 * scrolling. Kinds 0 to 28 are matched explicitly, and every other value falls to the
 * clamped-offset default.
 */
package app.compose.content

import app.core.ContextHelpers
import android.content.Context
import android.os.Handler
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidComposeView
import anim.AnimatedValue
import anim.AnimationFailures
import camera.CameraXInstance
import cameraprovider.CameraProviderHolder
import coroutines.Scope
import coroutines.WaitingContinuation
import flows.EventFlow
import functions.ArgLambda
import futures.CallbackFuture
import geometry.PackedPoint
import graphics.CanvasRef
import graphics.LayerScope
import graphics.Matrix4
import layout.LayoutCoords
import layout.LayoutFunctions
import node.NodeDrawScope
import owners.FlowOwner
import packing.IntPacking
import paging.ChannelReceiver
import paging.CombinedLoadState
import paging.PageStash
import paging.PagingDiffer
import platform.TextInputSession
import platform.ViewRegistry
import popup.PopupPosition
import popup.PopupState
import runtime.FrameCallbackImpl
import runtime.FrameClock
import runtime.StateHolder
import scrolling.ScrollHandle
import selection.HandleInfo
import selection.HandlePosition
import selection.SelectionKeys
import semantics.PropertyReceiver
import textfield.HandleKind
import textfield.ScrollOffset
import textfield.TextFieldController
import units.DensityUnits
import units.DpValue
import units.PackedOffset
import viewrefs.ViewRef
import widgets.ScrollConfig
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.Result
import kotlin.Unit
import kotlin.collections.AbstractMap
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import kotlin.ranges.IntRange

public class DispatchLambda(
    public val target: Any?,
    public val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Wrapping a plain function selects kind 5, which passes it frame times converted to
     * milliseconds.
     */
    public constructor(function: Function1<*, *>) : this(function, 5)

    /**
     * Selects kind 23, the item-index scrolling branch; only the handle is kept as target.
     */
    public constructor(handle: ScrollHandle, config: ScrollConfig) : this(handle, 23)

    override fun invoke(arg: Any?): Any? {
        // Kinds 15 and 16 use this as the text for an element that is the collection itself, so
        // toString does not recurse into it.
        val thisLabel = "(this)"
        when (kind) {
    0 -> {
        val scope = arg as LayerScope
        val floatValue = ((target as AnimatedValue).current() as Number).toFloat()
        val scaled = LayerScaling.scaledExtent(scope, floatValue)
        val base = LayerScaling.baseExtent(scope, floatValue)
        // Scale is the ratio of the two extents, or 1 when the base is zero, which avoids dividing
        // by zero; e.g. scaled 120 over base 100 gives 1.2.
        scope.setScale(if (base == 0.0f) 1.0f else scaled / base)
        scope.setTransformOrigin(LayerScaling.origin)
        return Unit
    }
    1 -> {
        val density = arg as DensityUnits
        // The Dp held in the state is rounded to whole pixels and packed with 0 as the second
        // component, e.g. 8 dp at density 2 packs 16 and 0.
        val packed = IntPacking.pack(density.roundToPx(((target as StateHolder).getValue() as DpValue).value), 0)
        return PackedOffset(packed)
    }
    2 -> {
        // The throwable is not inspected; the waiting continuation resumes with a successful Unit
        // whatever the cause.
        val error = arg as Throwable
        (target as WaitingContinuation).resumeWith(Result.success(Unit))
        return Unit
    }
    3 -> {
        return HolderDisposer(target as ScreenStateHolder, 2)
    }
    4 -> {
        // Detaches the captured frame callback from the shared choreographer, so it receives no
        // further frames.
        FrameClock.choreographer.removeFrameCallback(target as FrameCallbackImpl)
        return Unit
    }
    5 -> {
        // frame time in nanoseconds, passed on in milliseconds
        val millis = (arg as Number).toLong() / 1000000L
        // Integer division truncates, e.g. 16,666,667 ns gives 16 ms.
        return (target as Function1<Any?, Any?>).invoke(millis)
    }
    // Cancels without interrupting a running task, since mayInterruptIfRunning is false.
    6 -> {
        (target as CallbackFuture).cancel(false)
        return Unit
    }
    7 -> {
        val cameraX = arg as CameraXInstance
        // The provider holder is a shared instance; each call overwrites its camera and context,
        // so the last call wins.
        val holder = CameraProviderHolder.instance
        holder.cameraX = cameraX
        // The application context derived from the captured context is stored, not the captured
        // context itself.
        val context = ContextHelpers.applicationContext(target as Context)
        holder.context = context
        return holder
    }
    8 -> {
        return (target as CameraXInstance).initResult
    }
    9 -> {
        // The captured block draws first and drawContent runs after it, so the node's own content
        // paints on top.
        val drawScope = arg as NodeDrawScope
        (target as ArgLambda).invoke(drawScope)
        drawScope.drawContent()
        return Unit
    }
    10 -> {
        val layerScope = arg as LayerScope
        val element = target as ShadowGraphicsLayerElement
        val elevation = element.R
        // The value read into elevation is multiplied by the layer's density, e.g. 4 at density
        // 2.5 gives 10.
        layerScope.setShadowElevation(layerScope.getDensity() * elevation)
        layerScope.setShape(element.S)
        layerScope.setClip(element.T)
        layerScope.setAmbientShadowColor(element.U)
        layerScope.setSpotShadowColor(element.V)
        return Unit
    }
    11 -> {
        val loadState = arg as CombinedLoadState
        val differ = target as PagingDiffer
        // When dispatch is not deferred, listeners run synchronously on the calling thread.
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // the loop do not break it.
        if (!(differ.deferDispatch.getValue() as Boolean)) {
            for (listener in differ.loadStateListeners as CopyOnWriteArrayList<Function1<Any?, Any?>>) {
                listener.invoke(loadState)
            }
        } else {
            val handler = differ.mainHandler.getValue() as Handler
            val runnable = differ.dispatchRunnable
            // Removing the queued runnable before storing the new state and posting again
            // collapses bursts into one post, so only the latest load state reaches listeners when
            // the handler runs.
            handler.removeCallbacks(runnable)
            (runnable.pending as AtomicReference<Any>).set(loadState)
            handler.post(runnable)
        }
        return Unit
    }
    12 -> {
        ((target as FlowOwner).flow as EventFlow).emitValue(null)
        return Unit
    }
    13 -> {
        (target as ChannelReceiver).channel.closeWith(false, null)
        return Unit
    }
    14 -> {
        // Returns true as soon as any page offset lies inside the captured range, and false when
        // none does or offsets is empty; e.g. offsets 3 and 10 with range 5..12 skip 3 and return
        // true at 10.
        var found = true
        val stash = arg as PageStash
        val offsets = stash.pageOffsets
        val length = offsets.size
        var index = 0
        while (true) {
            if (index < length) {
                val offset = offsets[index]
                if (!(target as IntRange).contains(offset)) {
                    index++
                    continue
                }
            } else {
                found = false
            }
            return found
        }
    }
    // Kinds 15 to 17 render one element for a collection's toString and substitute a label when
    // the element is the collection itself.
    15 -> return if (arg !== target) arg.toString() else thisLabel
    16 -> return if (arg !== target) arg.toString() else thisLabel
    17 -> return if (arg === target) "(this Collection)" else arg.toString()
    18 -> {
        // A key or value that is the map itself shows as (this Map), e.g. key a with the map as
        // its value gives a=(this Map).
        val entry = arg as Map.Entry<*, *>
        val map = target as AbstractMap<*, *>
        val builder = StringBuilder()
        val key = entry.key
        val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
        val value = entry.value
        return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
    }
    19 -> {
        val packed = (arg as PackedPoint).packed
        // The packed point is rewrapped as a popup position and written into the popup state.
        val position = PopupPosition(packed)
        (target as PopupState).position.setValue(position)
        return Unit
    }
    20 -> {
        (target as TextFieldController).update()
        return Unit
    }
    21 -> throw AnimationFailures.unexpected(arg)
    // Returns target unchanged; arg is still converted to Int, so an argument that is not a Number
    // throws.
    22 -> {
        (arg as Number).toInt()
        return target
    }
    23 -> {
        val fallback = 0.0f
        val floatValue = (arg as Number).toFloat()
        val handle = target as ScrollHandle
        val state = handle.state
        val itemSize = handle.state.itemSize()
        val scrollState = state
        // The pixel delta becomes a whole item count, or 0 when the item size is zero. For
        // example, delta 250 with item size 100 gives 2.5, which rounds to 3, so first index 4
        // moves to 7 before clamping.
        val delta = (if (itemSize != 0) floatValue / scrollState.itemSize() else fallback).roundToInt()
        val index = scrollState.clampIndex(scrollState.firstIndex() + delta)
        scrollState.indexState.update(index)
        return Unit
    }
    24 -> {
        val scope = arg as Scope
        val view = target as AndroidComposeView
        // Each call builds a new text input session over the view, its text input service and the
        // given scope.
        return TextInputSession(view, view.getTextInputService(), scope)
    }
    25 -> {
        val ref = arg as ViewRef
        // Any pending value is released and cleared before the reference leaves the registry.
        val pending = ref.pending
        if (pending != null) {
            ref.release(pending)
            ref.pending = null
        }
        val registry = target as ViewRegistry
        val refs = registry.refs
        val size = refs.size
        // index of this reference in the registry, or -1
        var i = 0
        // The run block exits early on the first match, leaving i at that index; falling through
        // sets i to -1.
        l2@ run {
        if (size > 0) {
            val content = refs.content
            do {
                if ((content[i] as WeakReference<*>?) == ref) {
                    return@run
                }
            } while (++i < size)
        }
        i = -1
    }
        val vector = registry.refs
        if (i >= 0) {
            vector.removeAt(i)
        }
        // The tracker stops once the registry is empty; this also happens when ref was not found
        // and the registry was already empty.
        if (vector.isEmpty()) {
            registry.tracker.stop()
        }
        return Unit
    }
    26 -> {
        val canvas = arg as CanvasRef
        (target as LayerDrawer).draw(canvas, null)
        return Unit
    }
    // Each call publishes cursor handle info at the handle's current position as a semantics
    // property.
    27 -> {
        (arg as PropertyReceiver).set(SelectionKeys.handleInfo, HandleInfo(HandleKind.Cursor, (target as HandlePosition).position(), 2, true))
        return Unit
    }
    28 -> {
        val values = (arg as Matrix4).values
        val coords = target as LayoutCoords
        // A detached node has no root to transform through, so the matrix is left unchanged.
        if (coords.isAttached()) {
            LayoutFunctions.findRoot(coords).transformToScreen(coords, values)
        }
        return Unit
    }
    else -> {
        // moves the offset by the delta, kept within 0..limit; returns the delta consumed
        var floatValue = (arg as Number).toFloat()
        val scroll = target as ScrollOffset
        // For example, with value 90, limit 100 and delta 20, next is 110, so only 10 is consumed
        // and the value becomes 100. With value 20 and delta -30, -20 is consumed and the value
        // stops at 0.
        val next = scroll.value.getFloatValue() + floatValue
        val limit = scroll.limit
        if (next > limit.getFloatValue()) {
            floatValue = limit.getFloatValue() - scroll.value.getFloatValue()
        } else if (next < 0f) {
            floatValue = -scroll.value.getFloatValue()
        }
        val updated = scroll.value.getFloatValue() + floatValue
        val current = scroll.value
        current.setFloatValue(updated)
        return floatValue
    }
}
    }
}
