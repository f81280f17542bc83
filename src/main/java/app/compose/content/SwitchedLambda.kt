/*
 * Composable content lambdas for several layouts, chosen by kind. The composer invokes each one
 * with a Composer and changed flags; it skips when nothing changed and otherwise emits one layout
 * node or delegates to a layout or popup helper. Kinds 0, 1 and 3 build the node by hand: measure
 * policy, a modifier chain from arg1 and arg2, node creation or reuse, applied updates, then the
 * content lambda inside. Kind 2 remembers a SlotContent keyed on its three functions, and any
 * other kind shows a popup with remembered menu content.
 */
package app.compose.content

import arrange.Arrangements
import arrange.BoxPolicies
import arrange.ColumnPolicies
import arrange.ColumnScopeInstance
import arrange.InsetsModifiers
import arrange.InsetsSpec
import arrange.PaddingSpec
import arrange.RowPolicies
import arrange.RowScopeInstance
import composables.ComposableBlock
import composables.ComposableLambdas
import composehelpers.ComposeSupport
import dims.SizeDefaults
import functions.ArgLambda
import layout.LayoutFunctions
import material.StyleSpec
import modifierext.ModifierExt
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.ModifierMaterializer
import modifiers.UiModifier
import node.NodeOps
import popup.PopupController
import popup.Popups
import refs.PropertyRef
import runtime.Composition
import runtime.Sentinels
import runtime.UiComposer
import runtime.ValueState
import widgets.MenuContent
import kotlin.Function
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

public class SwitchedLambda(
    public val arg1: Any?,
    public val arg2: Any?,
    public val content: Function<*>,
    public val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Reorders its inputs so the block becomes content and the two functions become arg1 and arg2,
     * with kind 2, the remembered slot-content branch.
     */
    public constructor(block: ComposableBlock, function: Function2<*, *, *>, function1: Function3<*, *, *, *>) :
        this(function, function1, block, 2)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val emptyModifier = EmptyModifier.INSTANCE
        when (kind) {
            0 -> {
                val composer = composerArg as UiComposer
                // Compose skip rule: low two bits equal to 2 mean no argument changed and no
                // forced recomposition. For example, changed 6 gives 6 and 3 = 2 and skips when
                // the composer is skipping, while 7 gives 3 and recomposes.
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The modifier chain, inner to outer: d_2.d with 1.0f on the empty modifier,
                    // the insets from arg1, d_2.e with SizeDefaults.minHeight, then a_2.g with the
                    // padding from arg2. Order matters because each call wraps the modifiers
                    // before it.
                    val modifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.e(
                            InsetsModifiers.applyInsets(androidx.compose.foundation.layout.d_2.d(emptyModifier, 1.0f), arg1 as InsetsSpec),
                            SizeDefaults.minHeight
                        ),
                        arg2 as PaddingSpec
                    )
                    // Row measure policy with start arrangement and vertical centering; content
                    // later receives RowScope as its receiver.
                    val policy = RowPolicies.rowPolicy(Arrangements.start, Alignments.verticalCenter, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.create
                    // The node is created while inserting and reused otherwise. The applyUpdate
                    // calls that follow write to that current node, so they must come after this
                    // choice and before endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composition.applyUpdate(composer, policy, NodeOps.setMeasurePolicy)
                    Composition.applyUpdate(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash causes no write on recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composition.applyUpdate(composer, materialized, NodeOps.setModifier)
                    val scope = RowScopeInstance.instance
                    (content as ComposableBlock).invoke(scope, composer, 6)
                    composer.endNode(true)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Spacing.vertical
                    // Same node-building steps as kind 0, but for a column: arg1 is the base
                    // modifier, shifted by Spacing.vertical through a_2.j, wrapped by c_2.c and
                    // styled with arg2.
                    val modifier = ModifierExt.applyStyle(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.j(arg1 as UiModifier, 0.0f, spacing, 1)
                        ),
                        arg2 as StyleSpec
                    )
                    // Column policy with top arrangement and start alignment; content later
                    // receives ColumnScope as its receiver.
                    val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.horizontalStart, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composition.applyUpdate(composer, policy, NodeOps.setMeasurePolicy)
                    Composition.applyUpdate(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composition.applyUpdate(composer, materialized, NodeOps.setModifier)
                    val scope = ColumnScopeInstance.instance
                    (content as ComposableBlock).invoke(scope, composer, 6)
                    composer.endNode(true)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as UiComposer
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.d(emptyModifier, 1.0f)
                    val block = content as ComposableBlock
                    val changed = composer.changed(block)
                    val function1 = arg1 as Function2<*, *, *>
                    // The non-short-circuit or makes composer.changed run for all three functions
                    // on every pass, which keeps their slots in step, and any single change
                    // triggers a rebuild.
                    val anyChanged = changed or composer.changed(function1)
                    val function2 = arg2 as Function3<*, *, *, *>
                    val changedAll = anyChanged or composer.changed(function2)
                    var remembered = composer.rememberedValue()
                    // The first composition finds Sentinels.empty and creates the SlotContent;
                    // later passes reuse it until block, arg1 or arg2 changes.
                    if (changedAll || remembered === Sentinels.empty) {
                        remembered = SlotContent(block, function1, function2)
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered SlotContent becomes the layout's content, under the d_2.d
                    // modifier with 1.0f.
                    LayoutFunctions.layoutWith(modifier, remembered as Function2<*, *, *>, composer, 6, 0)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as UiComposer
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.layout.a_2.c(emptyModifier, "Container")
                    // arg1's value is handed to the draw lambda through a property reference,
                    // together with the padding from arg2, and that draw modifier wraps the
                    // modifier tagged Container.
                    val valueRef = PropertyRef(arg1 as ValueState, ValueState::class.java, "value", "getValue()Ljava/lang/Object;", 0)
                    val inset = FieldMetrics.inset
                    val drawModifier = androidx.compose.ui.draw.a_2.c(modifier, ArgLambda(6, valueRef, arg2 as PaddingSpec))
                    val policy = BoxPolicies.boxPolicy(Alignments.topStart, true)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, drawModifier)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composition.applyUpdate(composer, policy, NodeOps.setMeasurePolicy)
                    Composition.applyUpdate(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The node's modifier is applied last; content is then invoked with the
                    // composer and changed flags 0 before endNode closes the node.
                    Composition.applyUpdate(composer, materialized, NodeOps.setModifier)
                    (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.endNode(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // arg1 is the popup controller shared by the menu content and Popups.show. The
                    // content lambda is remembered under a fixed key through
                    // ComposableLambdas.remember, and arg2 supplies the popup's modifier.
                    val controller = arg1 as PopupController
                    val block = ComposableLambdas.remember(1156688164, IndexedContent(3, content as MenuContent, controller), composer)
                    Popups.show(controller, arg2 as UiModifier, block, composer, 384)
                }
                return Unit
            }
        }
    }
}
