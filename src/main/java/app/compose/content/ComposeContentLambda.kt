/*
 * Acts as one two-argument function whose caseId picks among ten bodies, with target and content
 * holding the values each body needs. Cases 0, 1 and 8 pass a composer on to a stored lambda.
 * Cases 2 through 5 each emit one layout node in the same order: build a modifier and measure
 * policy, read the key hash and locals, create or reuse the node, push the setters, then run child
 * content. Case 6 routes a load hint, case 7 forwards a pointer offset to a channel, and the else
 * branch measures by subcomposing a case 8 instance built for each constraints value.
 */
package app.compose.content

import androidx.compose.ui.layout.a_2
import box.BoxConstraintsScope
import box.BoxMeasurePolicies
import composables.ContentLambdas
import constraints.ConstraintsValue
import controls.ControlState
import geometry.OffsetValue
import gestures.PointerHandler
import graphics.GraphicsModifiers
import items.ItemEvent
import items.ItemHolder
import keyhash.ComposeNodeCompanion
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import measure.MeasurePolicy
import measure.SubcomposeScope
import node.ComposeUiNodeSetters
import app.flow.internal.HintType
import app.flow.internal.HintValue
import app.flow.internal.LoadHint
import platform.InputSource
import pointer.PointerEvent
import popup.PopupLambdas
import popup.PopupLayout
import popup.PopupMeasurePolicy
import popup.PopupPositionCallback
import app.core2.ProviderHelpers
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableValue
import semantics.SemanticsModifiers
import tracking.PointerTracking
import ui.Alignments
import ui.EmptyModifier
import ui.InputModifier
import ui.ModifierMaterializer
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * An instance holds only the three constructor values. What p1 and p2 must be depends on caseId,
 * and an argument of the wrong type fails at its cast.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. Any value outside 0 to 8 falls to the subcompose measuring
     * branch.
     */
    val caseId: Int
    /**
     * Each branch casts this to its own type, for example a Function3 in cases 0 and 1, a
     * PopupLayout in case 5 and a MeasurePolicy in the else branch.
     */
    val target: Any?
    val content: Any?

    constructor(caseId: Int, target: Any?, content: Any?) : super(2) {
        this.caseId = caseId
        this.target = target
        this.content = content
    }

    /**
     * Fixes caseId at 2, so this instance always builds the input-wrapped box node for the given
     * ControlState and LayoutModel.
     */
    constructor(controlState: ControlState, model: LayoutModel) : super(2) {
        this.caseId = 2
        // Initializes the shared content lambdas holder.
        ContentLambdas.sharedContent
        this.target = controlState
        this.content = model
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                // Only the low two bits of dirty are tested. With dirty 2, 2 and 3 is 2, so a
                // skipping composer jumps past the group; with dirty 3 the result is 3 and the
                // content runs.
                if ((dirty and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes the owner's slotState, not the owner itself, as the first argument,
                    // with 0 as the changed mask.
                    val slotState = (content as SlotOwner).slotState
                    (target as Function3<Any?, Any?, Any?, Any?>).invoke(slotState, composer, 0)
                }
            }
            1 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                if ((dirty and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val list = content as ArrayList<*>
                    (target as Function3<Any?, Any?, Any?, Any?>).invoke(list, composer, 0)
                }
            }
            2 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                if ((dirty and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val inputSource = InputSource.DEFAULT
                    // StateCallback gets the ControlState with tag 1. Neither it nor the
                    // InputModifier is remembered, so both are built anew on every run of this
                    // branch.
                    val callback = StateCallback(target as ControlState, 1)
                    val inputModifier = InputModifier(inputSource, callback)
                    val measurePolicy = BoxMeasurePolicies.create(Alignments.DEFAULT, false)
                    // The hash and locals are read here and written into the node by the setters
                    // below.
                    val currentCompoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, inputModifier)
                    val factory = ComposeUiNodeSetters.constructor
                    // startReusableNode, then createNode or useNode, then the setters, then
                    // end(true) must stay in this order. The setters apply to the node just
                    // created or reused, and end(true) closes the group that the start opened.
                    composer.startReusableNode()
                    // While inserting, a new node is made from the factory; otherwise the existing
                    // node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.setValue(composer, currentCompositionLocalMap, ComposeUiNodeSetters.setCompositionLocals)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    // The key hash is written only for a new node, or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != currentCompoundKeyHash) {
                        ComposeNodeCompanion.updateNodeKey(currentCompoundKeyHash, composer, currentCompoundKeyHash, setHash)
                    }
                    ComposeUtils.setValue(composer, materialized, ComposeUiNodeSetters.setModifier)
                    // Child content runs inside the node before end, with 6 as its changed mask.
                    ContentLambdas.modelContent.invoke(content as LayoutModel, composer, 6)
                    composer.end(true)
                }
            }
            3 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                if ((dirty and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val factory = EmptyModifier.INSTANCE
                    // ComposerConstants.Empty marks a slot with nothing stored yet. So the
                    // PlacementCallback over the MutableValue is made once and then reused, and is
                    // not rebuilt if target later changes.
                    var placementCallback = composer.rememberedValue()
                    if (placementCallback == ComposerConstants.Empty) {
                        placementCallback = PlacementCallback(target as MutableValue, 1)
                        composer.updateRememberedValue(placementCallback)
                    }
                    val placedModifier = a_2.d(factory, placementCallback as Function1<Any?, Unit>)
                    val measurePolicy = BoxMeasurePolicies.create(Alignments.DEFAULT, false)
                    val currentCompoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, placedModifier)
                    val factory2 = ComposeUiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory2)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.setValue(composer, currentCompositionLocalMap, ComposeUiNodeSetters.setCompositionLocals)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompoundKeyHash) {
                        ComposeNodeCompanion.updateNodeKey(currentCompoundKeyHash, composer, currentCompoundKeyHash, setHash)
                    }
                    ComposeUtils.setValue(composer, materialized, ComposeUiNodeSetters.setModifier)
                    (content as ComposableLambda).invoke(composer, 0)
                    composer.end(true)
                }
            }
            4 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                if ((dirty and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val factory = EmptyModifier.INSTANCE
                    val key = target as String
                    // changed(key) compares the String with its stored value. So the
                    // SemanticsBlock is rebuilt whenever the key differs, as well as on the first
                    // run.
                    val currentKey = composer.changed(key)
                    var saved = composer.rememberedValue()
                    if (currentKey || saved == ComposerConstants.Empty) {
                        saved = SemanticsBlock(key, 2)
                        composer.updateRememberedValue(saved)
                    }
                    val semanticsModifier = SemanticsModifiers.semantics(factory, false, saved as Function1<Any?, Unit>)
                    val measurePolicy = BoxMeasurePolicies.create(Alignments.DEFAULT, false)
                    val currentCompoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, semanticsModifier)
                    val factory2 = ComposeUiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory2)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.setValue(composer, currentCompositionLocalMap, ComposeUiNodeSetters.setCompositionLocals)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompoundKeyHash) {
                        ComposeNodeCompanion.updateNodeKey(currentCompoundKeyHash, composer, currentCompoundKeyHash, setHash)
                    }
                    ComposeUtils.setValue(composer, materialized, ComposeUiNodeSetters.setModifier)
                    (content as ComposableLambda).invoke(composer, 0)
                    composer.end(true)
                }
            }
            5 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                if ((dirty and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val semanticsModifier = SemanticsModifiers.semantics(EmptyModifier.INSTANCE, false, PopupLambdas.SEMANTICS)
                    val popupLayout = target as PopupLayout
                    // changedInstance compares by identity, so a different PopupLayout object
                    // rebuilds the position callback even when it equals the old one.
                    val changed = composer.changedInstance(popupLayout)
                    var positionCallback = composer.rememberedValue()
                    if (changed || positionCallback == ComposerConstants.Empty) {
                        positionCallback = PopupPositionCallback(popupLayout, 1)
                        composer.updateRememberedValue(positionCallback)
                    }
                    // The alpha is 1 while canCalculatePosition is true and 0 otherwise, so the
                    // popup is drawn invisible until a position can be calculated.
                    val finalModifier = GraphicsModifiers.alpha(
                        a_2.e(semanticsModifier, positionCallback as Function1<Any?, Unit>),
                        if (popupLayout.canCalculatePosition) 1.0f else 0.0f
                    )
                    // The content MutableValue is wrapped in StateContent with tag 4 and passed
                    // under a fixed integer key.
                    val popupContent = ComposableLambdas.rememberComposableLambda(606497925, StateContent(content as MutableValue, 4), composer)
                    // Unlike cases 2 to 4, this node uses PopupMeasurePolicy rather than a box
                    // policy.
                    val measurePolicy = PopupMeasurePolicy.INSTANCE
                    val currentCompoundKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, finalModifier)
                    val factory2 = ComposeUiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory2)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setValue(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeUtils.setValue(composer, currentCompositionLocalMap, ComposeUiNodeSetters.setCompositionLocals)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompoundKeyHash) {
                        ComposeNodeCompanion.updateNodeKey(
                            currentCompoundKeyHash,
                            composer,
                            currentCompoundKeyHash,
                            setHash
                        )
                    }
                    ComposeUtils.setValue(composer, modifier, ComposeUiNodeSetters.setModifier)
                    // popupContent is handed to ProviderHelpers.applyConfig rather than invoked
                    // directly.
                    ProviderHelpers.applyConfig(6, popupContent, composer, true)
                }
            }
            6 -> {
                // Here p1 and p2 are the two LoadHint holders, not a composer, and the branch
                // writes into exactly one of them.
                val prependHint = p1 as LoadHint
                val appendHint = p2 as LoadHint
                val hintType = target as HintType
                val hintValue = content as HintValue?
                if (hintType == HintType.PREPEND) {
                    // The hint is stored even when null, which clears it, but only a non-null hint
                    // is emitted. tryEmit does not suspend, and its result is ignored.
                    prependHint.hint = hintValue
                    if (hintValue != null) {
                        prependHint.flow.tryEmit(hintValue)
                    }
                } else {
                    appendHint.hint = hintValue
                    if (hintValue != null) {
                        appendHint.flow.tryEmit(hintValue)
                    }
                }
            }
            7 -> {
                val pointerEvent = p1 as PointerEvent
                val offset = (p2 as OffsetValue).packedValue
                // Tracking runs before the send, so the PointerHandler sees every event even when
                // no channel is set.
                PointerTracking.track(target as PointerHandler, pointerEvent)
                val channel = (content as ItemHolder).channel
                // With a null channel the offset is dropped. trySend does not suspend, and its
                // result is ignored.
                if (channel != null) {
                    channel.trySend(ItemEvent(offset))
                }
            }
            8 -> {
                val composer = p1 as Composer
                val dirty = (p2 as Number).toInt()
                if ((dirty and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (target as ComposableLambda).invoke(content as BoxConstraintsScope, composer, 0)
                }
            }
            else -> {
                val measureScope = p1 as SubcomposeScope
                // The same raw constraints value feeds both the scope and the final measure call.
                val constraints = (p2 as ConstraintsValue).value
                val boxScope = BoxConstraintsScope(measureScope, constraints)
                // Unit as the slot id is a single fixed slot, so every measure pass subcomposes
                // into the same slot.
                val slotId = Unit
                // A fresh case 8 instance wraps the content with this pass's scope, so the content
                // reads the current constraints.
                val lambda = ComposeContentLambda(8, content as ComposableLambda, boxScope)
                val list = measureScope.subcompose(slotId, ComposableLambda(lambda, true, -1945019079))
                // This is the only branch that returns a value, the MeasurePolicy result for the
                // subcomposed measurables. Every other branch returns Unit.
                return (target as MeasurePolicy).measure(measureScope, list, constraints)
            }
        }
        return Unit
    }

}
