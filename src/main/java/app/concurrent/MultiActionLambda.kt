/*
 * Implements one single-argument function whose behaviour is picked by actionId, with target and
 * payload holding the captured values and p1 the runtime argument. Each branch casts target,
 * payload and p1 to its own expected types, so an instance built with a mismatched id fails with
 * ClassCastException when invoked. Branches cover removal and cancel callbacks, disposal
 * factories, drawing and semantics blocks, key and text producers, and drag or scroll handlers.
 * Some branches chain further: branch 9 wraps a new instance with id 8, and branch 3 installs an
 * ActionLambda with id 4.
 */
package app.concurrent

import actions.ActionLambda
import android.os.CancellationSignal
import android.view.View
import androidx.fragment.app.FragmentActivity
import animation.FloatUpdates
import cache.CacheScope
import callbacks.IndexedBlock
import channels.BufferedQueue
import channels.PendingElement
import collections.ItemSnapshotList
import com.google.gson.Gson
import coroutines.CompletionHandle
import coroutines.CoroutineBuilders
import coroutines.MainDispatcher
import coroutines.PendingContinuation
import drawing.DrawScope
import drawing.FillStyle
import drawing.StrokeStyle
import editing.CommitTextCommand
import editing.ComposingRegionCommand
import editing.DeleteAllCommand
import editing.DeleteCodePointsCommand
import editing.DeleteSurroundingCommand
import editing.EditCommand
import editing.FinishComposingCommand
import editing.SelectionCommand
import editing.SetComposingTextCommand
import effects.EffectDisposal
import foundation.ScrollDispatcher
import foundation.SizeHolder
import geometry.PackedOffsets
import geometry.PackedSize
import gestures.DragDelta
import gestures.DragNode
import gestures.DragStopped
import gestures.Orientation
import gestures.RequestOwner
import gestures.ScrollNode
import gestures.ScrollableDefaults
import gestures.ScrollableNode
import gestures.ScrollingLogic
import gestures.ViewRequest
import graphics.BrushHolder
import graphics.GraphicsFunctions
import graphics.GraphicsPath
import graphics.LayerScope
import graphics.OutlineShape
import graphics.PackedColor
import graphics.PaintBrush
import graphics.ShapeOutline
import input.PointerChange
import interaction.CollectBlock
import interaction.EmptyDisposal
import interaction.Interaction
import interaction.InteractionSourceImpl
import interaction.InteractionTracker
import interaction.PressInteraction
import interaction.ProgressState
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import layout.Placeable
import layout.PlacementScope
import layouts.LayerBlock
import layouts.LayerSpec
import login.LoginHost
import material.CallbackDisposal
import material.ColorProvider
import material.DrawBlock
import material.InvokeCallback
import material.MenuState
import material.OutlineTokens
import material.RadioDefaults
import material.SheetOffsetBlock
import material.SheetScale
import material.SheetState
import material.ViewTreeCallback
import node.LayoutDrawScope
import node.NodeLocals
import offsets.OffsetPacking
import owners.OwnerScope
import padding.InsetValues
import paging.PagedItems
import paging.PlaceholderKey
import platform.KeyboardController
import platform.Locals
import platform.ViewConfig
import pointer.PointerTracking
import popup.PopupDisposal
import popup.PopupLayout
import popup.PositionProvider
import reflect.TypeCapture
import registry.ListenerRegistry
import registry.RegisteredListener
import requests.RequestCodeOffset
import results.ActivityOutcome
import runtime.FrameAwaiters
import runtime.ValueState
import scopes.LaunchScope
import scopes.MainDispatchers
import screens.ScreenController
import semantics.LabeledAction
import semantics.SemanticsActions
import semantics.SemanticsConfig
import semantics.SemanticsKeys
import semantics.SemanticsProperties
import serialization.EntryListType
import serialization.JsonSerializer
import shared.DrawContextImpl
import shared.StorageOwner
import storage.StorageModule
import tasks.ScheduledTask
import text.Strings
import tokens.RadioTokens
import tracking.VelocityTracker
import transforms.TransformHolder
import unit.Direction
import unit.DpValue
import unit.VelocityComponents
import util.Extensions

/** Single-argument function whose behaviour is selected by [actionId]. */
@Suppress("UNCHECKED_CAST")
class MultiActionLambda(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes id 19, which expects target to be the OwnerScope to launch in and payload to be the
     * ScreenController.
     */
    constructor(controller: ScreenController, scope: OwnerScope) : this(19, scope, controller)

    /**
     * Only menuState (target) and keyboard (payload) are stored for id 3; the flag and the three
     * strings are not kept by this instance.
     */
    constructor(
        flag: Boolean,
        firstText: String,
        secondText: String,
        thirdText: String,
        menuState: MenuState,
        keyboard: KeyboardController
    ) : this(
        3,
        menuState,
        keyboard
    )

    /**
     * Returns Unit for most ids. Ids 2, 16, 20, 21 and 22 return disposal objects, 9 returns the
     * result of onDrawBehind, 11 returns a String and 17 returns a key.
     */
    override fun invoke(p1: Any?): Any? {
        // Any id not listed, including negative ones and anything above 28, runs the final else
        // branch.
        when (actionId) {
            0 -> {
                // p1 is ignored; only the captured dispatcher and task are used.
                val dispatcher = target as AndroidHandlerDispatcher
                val task = payload as ScheduledTask
                dispatcher.handler.removeCallbacks(task)
                return Unit
            }

            1 -> {
                // Going through Number accepts any numeric boxed type, for example an Int 3
                // becomes 3.0f.
                val floatValue = (p1 as Number).toFloat()
                val sheetState = payload as SheetState
                val block = SheetOffsetBlock(sheetState, floatValue, null)
                CoroutineBuilders.launch(target as LaunchScope, null, 0, block, 3)
                return Unit
            }

            2 -> {
                val view = target as View
                val function = payload as () -> Unit
                // The returned CallbackDisposal wraps this callback, which pairs the view with the
                // function.
                val callback = ViewTreeCallback(view, function)
                return CallbackDisposal(callback, 0)
            }

            3 -> {
                val config = p1 as SemanticsConfig
                // The click action does not capture the semantics config; it reuses the same
                // MenuState and KeyboardController through ActionLambda id 4.
                SemanticsProperties.setRole(config, 6)
                config.set(
                    SemanticsActions.onClick,
                    LabeledAction(
                        null,
                        ActionLambda(
                            4,
                            target as MenuState,
                            payload as KeyboardController
                        )
                    )
                )
                return Unit
            }

            4 -> {
                val layer = p1 as LayerScope
                val offset = (target as SheetState).draggableState.offsetState.floatValue()
                val height = PackedSize.height(layer.size)
                // The guard skips all layer changes when either value is NaN or the height is
                // zero, which would otherwise divide by zero below.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val progress = ((payload as ProgressState).current() as Number).toFloat()
                    layer.setScaleX(SheetScale.scaleX(layer, progress))
                    layer.setScaleY(SheetScale.scaleY(layer, progress))
                    // The pivot follows the sheet offset relative to its height: offset -100 and
                    // height 400 give a vertical origin of 300 / 400 = 0.75, and offset 0 gives
                    // 1.0.
                    layer.setTransformOrigin(GraphicsFunctions.transformOrigin(0.5f, (offset + height) / height))
                }
                return Unit
            }

            5 -> {
                val config = p1 as SemanticsConfig
                // Sets traversal index 1.0 and uses target as the description; clicking invokes
                // payload through InvokeCallback.
                SemanticsKeys.traversalIndex.setValue(config, 1.0f)
                SemanticsProperties.setDescription(config, target as String)
                config.set(
                    SemanticsActions.onClick,
                    LabeledAction(
                        null,
                        InvokeCallback(payload as () -> Unit, 1)
                    )
                )
                return Unit
            }

            6 -> {
                val scope = p1 as LayoutDrawScope
                // The label size is read on every draw, so a changed size is reflected without
                // rebuilding this block.
                val labelSize = ((target as SizeHolder).get() as PackedSize).packedValue
                val labelWidth = PackedSize.width(labelSize)
                // A zero or negative label width draws the content without any clipping.
                if (labelWidth > 0.0f) {
                    val padding = scope.toPx(OutlineTokens.labelPadding)
                    val startOffset =
                        scope.toPx((payload as InsetValues).start(scope.getLayoutDirection())) - padding
                    val two = 2f
                    // With padding 4, a start inset of 16 (startOffset 12) and label width 50,
                    // right = 4 * 2 + 50 + 12 = 70.
                    var right = padding * two + (labelWidth + startOffset)
                    val layoutDirection = scope.getLayoutDirection()
                    val canvasScope = scope.canvasScope
                    // Mirror the cut-out horizontally for right-to-left layouts
                    val left = when (layoutDirection) {
                        Direction.Rtl -> PackedSize.width(canvasScope.drawContext.size()) - right
                        else -> kotlin.ranges.a_2.k(startOffset, 0.0f)
                    }
                    when (scope.getLayoutDirection()) {
                        // For Rtl both edges are measured from the canvas width, so left and right
                        // are each recomputed from the opposite side.
                        Direction.Rtl -> right =
                            PackedSize.width(canvasScope.drawContext.size()) - kotlin.ranges.a_2.k(startOffset, 0.0f)
                        else -> {}
                    }
                    val height = PackedSize.height(labelSize)
                    // The clip band is centred on y = 0: a label height of 20 gives top -10 and
                    // bottom 10.
                    val top = -height / two
                    val bottom = height / two
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.size()
                    // save is paired with restoreDrawState in the finally block, so the canvas and
                    // the saved size are restored even if drawContent throws.
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as TransformHolder).context as DrawContextImpl).canvas()
                            .clipRect(left, top, right, bottom, 0)
                        scope.drawContent()
                    } finally {
                        Extensions.restoreDrawState(drawContext, previousSize)
                    }
                } else {
                    scope.drawContent()
                }
                return Unit
            }

            7 -> {
                val drawScope = p1 as DrawScope
                val strokeWidth = drawScope.toPx(RadioDefaults.strokeWidth)
                val colorState = target as ValueState
                val color = (colorState.getValue() as PackedColor).packed
                val iconSize = RadioTokens.iconSize
                val two = 2f
                // Subtracting half the stroke keeps the ring inside the icon bounds: an outer
                // radius of 10 px and a stroke of 2 px give radius 9, so the stroke spans 8 to 10.
                val outerRadius = drawScope.toPx(iconSize / two)
                val halfStroke = strokeWidth / two
                Extensions.drawCircle(
                    drawScope,
                    color,
                    outerRadius - halfStroke,
                    0L,
                    StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30),
                    108
                )
                val dotRadiusState = payload as ValueState
                // The inner dot is drawn only for a strictly positive radius. Its radius is
                // converted to pixels, then reduced by the same half stroke.
                if (java.lang.Float.compare((dotRadiusState.getValue() as DpValue).value, 0f) > 0) {
                    Extensions.drawCircle(
                        drawScope,
                        (colorState.getValue() as PackedColor).packed,
                        drawScope.toPx((dotRadiusState.getValue() as DpValue).value) - halfStroke,
                        0L,
                        FillStyle.INSTANCE,
                        108
                    )
                }
                return Unit
            }

            8 -> {
                val drawScope = p1 as DrawScope
                // The colour is read each time this runs, not when the outline was built.
                val color = (payload as ColorProvider).color()
                GraphicsFunctions.drawOutline(drawScope, target as ShapeOutline, color)
                return Unit
            }

            9 -> {
                val cacheScope = p1 as CacheScope
                val size = cacheScope.params.size()
                val layoutDirection = cacheScope.params.getLayoutDirection()
                // The outline is built from the cache size and layout direction; drawing is
                // delegated to id 8 with that outline as target.
                val outline = (target as OutlineShape).createOutline(size, layoutDirection, cacheScope)
                val drawOutline = MultiActionLambda(
                    8,
                    outline,
                    payload as ColorProvider
                )
                return cacheScope.onDrawBehind(DrawBlock(drawOutline, 9))
            }

            10 -> {
                val registry = target as FrameAwaiters
                val lock = registry.lock
                val awaiter = payload as PendingContinuation
                // The list removal happens while holding registry.lock. Removing an awaiter that
                // is not present leaves the list unchanged.
                synchronized(lock) {
                    (registry.awaiters as ArrayList<Any?>).remove(awaiter)
                }
                return Unit
            }

            11 -> {
                val command = p1 as EditCommand
                // The prefix marks by identity (===) the command equal to target with " > "; every
                // other command gets three spaces so the lines stay aligned.
                val builder = Strings.builderOf(
                    if (target as EditCommand? === command)
                        " > "
                    else
                        "   "
                )
                // Only CommitTextCommand and SetComposingTextCommand are reduced to text length
                // and cursor position; the next four types use their own toString.
                val description: String = if (command is CommitTextCommand) {
                    Extensions.appendAndFinish(
                        StringBuilder("CommitTextCommand(text.length=")
                            .append(command.text.rawText.length)
                            .append(", newCursorPosition="),
                        command.newCursorPosition,
                        ')'
                    )
                } else if (command is SetComposingTextCommand) {
                    Extensions.appendAndFinish(
                        StringBuilder("SetComposingTextCommand(text.length=")
                            .append(command.text.rawText.length)
                            .append(", newCursorPosition="),
                        command.newCursorPosition,
                        ')'
                    )
                } else if (command is SelectionCommand) {
                    command.toString()
                } else if (command is DeleteSurroundingCommand) {
                    command.toString()
                } else if (command is DeleteCodePointsCommand) {
                    command.toString()
                } else if (command is ComposingRegionCommand) {
                    command.toString()
                } else if (command is FinishComposingCommand) {
                    "FinishComposingTextCommand()"
                } else if (command is DeleteAllCommand) {
                    "DeleteAllCommand()"
                } else {
                    // A null class name, as for anonymous classes, falls back to the fixed
                    // placeholder text.
                    val className = Reflection.a(command.javaClass).d()
                    "Unknown EditCommand: " + (className ?: "{anonymous EditCommand}")
                }
                return builder.append(description).toString()
            }

            12 -> {
                val result = p1 as ActivityOutcome
                val resultCode = result.resultCode
                // -1 is Activity.RESULT_OK. Only that code is forwarded to the login callbacks
                // with the Login request code; any other result finishes the activity.
                if (resultCode == -1) {
                    (target as LoginHost).callbacks().onActivityResult(
                        RequestCodeOffset.Login.toRequestCode(),
                        resultCode,
                        result.data
                    )
                } else {
                    (payload as FragmentActivity).finish()
                }
                return Unit
            }

            13 -> {
                // p1 is ignored; the pending element is handed back to the queue as undelivered.
                val element = (payload as PendingElement).element
                (target as BufferedQueue).onUndelivered(element)
                return Unit
            }

            14 -> {
                val outputStream = p1 as OutputStream
                val serializer: JsonSerializer = ((target as StorageOwner).module as StorageModule).serializer()
                val charset = Charsets.b
                val streamWriter = OutputStreamWriter(outputStream, charset)
                // The writer buffers 8192 chars, so the flush below is needed for the JSON to
                // reach the stream. The writer is not closed, so the stream stays open for the
                // caller.
                val writer: Writer = BufferedWriter(streamWriter, 8192)
                val gson: Gson = serializer.gson
                // EntryListType supplies the full generic list type, so Gson serializes the
                // elements with that declared type rather than from the raw list alone.
                val typeCapture: TypeCapture = EntryListType()
                gson.toJson(payload as ArrayList<*>, typeCapture.type, writer)
                writer.flush()
                return Unit
            }

            15 -> {
                val placementScope = p1 as PlacementScope
                val layerBlock = LayerBlock(payload as LayerSpec, 0)
                // The placeable is placed at (0, 0) with a layer configured from payload.
                PlacementScope.placeWithLayer(
                    placementScope,
                    target as Placeable,
                    0,
                    0,
                    layerBlock,
                    4
                )
                return Unit
            }

            16 -> {
                val popupLayout = target as PopupLayout
                popupLayout.setPositionProvider(payload as PositionProvider)
                // The new provider is applied right away, not only on the next layout.
                popupLayout.updatePosition()
                // Returns a PopupDisposal constructed with no arguments.
                return PopupDisposal()
            }

            17 -> {
                val index = (p1 as Number).toInt()
                val keySelector = target as ((Any?) -> Any?)?
                val key: Any?
                if (keySelector == null) {
                    // A null selector always yields PlaceholderKey(index). With a selector, a null
                    // item at that index also yields a placeholder; for example, index 3 with no
                    // item gives PlaceholderKey(3).
                    key = PlaceholderKey(index)
                } else {
                    val item = ((payload as PagedItems).itemSnapshot.getValue() as ItemSnapshotList).get(index)
                    key = if (item == null) PlaceholderKey(index) else keySelector.invoke(item)
                }
                return key
            }

            18 -> {
                (target as CancellationSignal).cancel()
                (payload as CompletionHandle).release(null)
                return Unit
            }

            19 -> {
                val page = (p1 as Number).toInt()
                // Unlike ids 1 and 21, this launch passes an explicit main dispatcher; p1 supplies
                // the page index.
                val dispatcher: MainDispatcher = MainDispatchers.main
                val block = IndexedBlock(payload as ScreenController, page, null)
                CoroutineBuilders.launch(target as OwnerScope, dispatcher, 0, block, 2)
                return Unit
            }

            20 -> {
                val tracker = target as InteractionTracker
                val interactions = tracker.interactions
                val interaction = payload as Interaction
                interactions.add(interaction)
                // The interaction is added before active is set to true, and the returned
                // EffectDisposal carries the same tracker and interaction.
                tracker.active.setValue(true)
                return EffectDisposal(2, tracker, interaction)
            }

            21 -> {
                val source = payload as InteractionSourceImpl
                val block = CollectBlock(source, null)
                // The interaction collection is launched in target's scope, and the returned
                // EmptyDisposal is independent of that launch.
                CoroutineBuilders.launch(target as LaunchScope, null, 4, block, 1)
                return EmptyDisposal()
            }

            22 -> {
                val source = target as InteractionSourceImpl
                val press = payload as PressInteraction
                // Only builds the disposal; the press is neither emitted nor removed here.
                return EffectDisposal(3, source, press)
            }

            23 -> {
                val scope = p1 as LayoutDrawScope
                // Content is drawn first, so the path is painted on top of it. Here the brush is
                // read from the holder at draw time, while id 24 uses a fixed brush.
                scope.drawContent()
                Extensions.drawPath(
                    scope,
                    (target as BrushHolder).brush,
                    payload as GraphicsPath,
                    0.0f,
                    null, 60
                )
                return Unit
            }

            24 -> {
                val scope = p1 as LayoutDrawScope
                scope.drawContent()
                Extensions.drawPath(
                    scope,
                    target as PaintBrush,
                    payload as GraphicsPath,
                    0.0f,
                    null, 60
                )
                return Unit
            }

            25 -> {
                val listener = payload as RegisteredListener
                (target as ListenerRegistry).unregister(listener)
                return Unit
            }

            26 -> {
                (target as RequestOwner).requests.remove(payload as ViewRequest)
                return Unit
            }

            27 -> {
                val change = p1 as PointerChange
                val velocityTracker = target as VelocityTracker
                // The final pointer change is recorded before the velocity is computed, so the
                // release position counts.
                PointerTracking.addPointerChange(velocityTracker, change)
                val configurationLocal = Locals.viewConfiguration
                val dragNode = payload as DragNode
                val maxVelocity = (NodeLocals.currentValueOf(dragNode, configurationLocal) as ViewConfig)
                    .maximumFlingVelocity()
                // Velocity is limited to the maximum fling velocity on both axes. Resetting
                // tracking afterwards means the next drag starts from empty samples.
                val velocity = velocityTracker.calculateVelocity(OffsetPacking.pack(maxVelocity, maxVelocity))
                velocityTracker.resetTracking()
                val channel = dragNode.channel
                if (channel != null) {
                    val noOpScope = ScrollableDefaults.noOpScope
                    // A NaN component is replaced by 0 so DragStopped always carries finite
                    // numbers, for example (NaN, 120) becomes (0, 120).
                    val packedVelocity = OffsetPacking.pack(
                        if (VelocityComponents.x(velocity).isNaN()) 0.0f else VelocityComponents.x(velocity),
                        if (!VelocityComponents.y(velocity).isNaN()) VelocityComponents.y(velocity) else 0.0f
                    )
                    // trySend does not suspend and its result is ignored; with a null channel no
                    // stop event is sent.
                    channel.trySend(DragStopped(packedVelocity))
                }
                return Unit
            }

            28 -> {
                val delta = (p1 as DragDelta).packedOffset
                val scrollNode = payload as ScrollNode
                // reverseDirection flips the sign of both components before the axis is chosen: a
                // y delta of 30 with reversal gives -30 for a vertical node.
                val scaledDelta = PackedOffsets.times(if (scrollNode.reverseDirection) -1.0f else 1.0f, delta)
                val orientation = scrollNode.orientation
                val noOpScope = ScrollableDefaults.noOpScope
                val amount = if (orientation == Orientation.Vertical)
                    PackedOffsets.y(scaledDelta)
                else
                    PackedOffsets.x(scaledDelta)
                val scrollableValue = (target as ScrollDispatcher).state
                // The position is updated with whatever consume returns for the chosen axis.
                FloatUpdates.update(scrollableValue.position, scrollableValue.consume(amount))
                return Unit
            }

            else -> {
                val delta = (p1 as DragDelta).packedOffset
                val scrollDelta: Long
                if ((payload as ScrollingLogic).orientation == Orientation.Horizontal) {
                    // The copy made depends only on whether the logic is Horizontal; every other
                    // orientation takes the second form.
                    scrollDelta = PackedOffsets.copyWith(0.0f, 1, delta)
                } else {
                    scrollDelta = PackedOffsets.copyWith(0.0f, 2, delta)
                }
                val logic = (target as ScrollableNode).logic
                // source is set before use because it is passed into applyToScroll below.
                logic.source = 1
                val overscroll = logic.overscrollEffect
                // Overscroll handles the delta only when the state can scroll in at least one
                // direction; otherwise the delta goes straight to dispatchScroll.
                if (overscroll != null &&
                    (logic.scrollableState.canScrollForward() || logic.scrollableState.canScrollBackward())
                ) {
                    overscroll.applyToScroll(scrollDelta, logic.source, logic.performScroll)
                } else {
                    ScrollingLogic.dispatchScroll(logic, logic.scrollScope, scrollDelta, 1)
                }
                return Unit
            }
        }
    }
}
