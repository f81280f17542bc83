/*
 * Renders one of two action layouts in a composition, chosen by kind, and routes taps to onClick.
 * Kind 0 emits a column node holding an image and a "View QR" text button, and every other kind
 * emits a single primary button whose visibility follows enabled. Each branch remembers its click
 * lambdas in composer slots keyed on onClick, so the same instance is reused until the callback
 * changes. Each group opened on the composer is closed in the same branch, and that pairing must
 * hold for the slot table to stay aligned.
 */
package app.items

import app.callbacks.BooleanActionRunner
import app.core.TextAction
import draw.AlphaModifiers
import keys.CompositeKeyHashes
import layout.Arrangements
import layout.ColumnPolicies
import node.ComposeUiNodeSetters
import resources.DimensionResources
import resources.IconResources
import runtime.Composer
import runtime.ComposerConstants
import runtime.NodeUpdater
import statements.PrimaryButtons
import strings.StringResources
import ui.AlignmentValues
import ui.ComposedModifiers
import ui.ModifierCompanion
import widgets.ComposeSupport

class ActionButtonsContent(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val kind: Int
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Composer,
        p3: Int
    ) {
        when (kind) {
            0 -> {
                // The body is skipped only when the change bits masked by 0x11 read exactly 0x10,
                // marking the parameter unchanged, and the composer allows skipping; any other
                // value re-emits everything.
                if ((p3 and 0x11) == 16 && p2.skipping()) {
                    p2.skipToGroupEnd()
                } else {
                    val modifierCompanion = ModifierCompanion.instance
                    // Alpha is 0.2 when enabled is true and 1.0 when it is false.
                    val cardModifier = AlphaModifiers.alpha(
                        androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f),
                        if (enabled) 0.2f else 1.0f
                    )
                    p2.startReplaceGroup(1963246732)
                    val function = onClick
                    val changed = p2.changed(function)
                    var remembered = p2.rememberedValue()
                    val empty = ComposerConstants.empty
                    // ClickForwarder is rebuilt only when onClick differs or the slot is still
                    // empty on first composition; otherwise the stored instance is reused, so the
                    // modifier chain sees a stable lambda.
                    if (changed || remembered === empty) {
                        remembered = ClickForwarder(function, 0)
                        p2.updateRememberedValue(remembered)
                    }
                    val cardClick = remembered as () -> Unit
                    p2.end(false)
                    val clickableModifier =
                        androidx.compose.foundation.d_2.b(cardModifier, false, null, cardClick, 7)

                    // Column layout node: create or reuse it, then apply policy, locals, key hash and modifier.
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.columnArrangement,
                        AlignmentValues.horizontalAlignment,
                        p2,
                        54
                    )
                    val keyHash = p2.compoundKeyHash
                    val localMap = p2.currentCompositionLocalMap()
                    val materializedModifier = ComposedModifiers.materialize(p2, clickableModifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(factory)
                    } else {
                        p2.useNode()
                    }
                    NodeUpdater.set(p2, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(p2, localMap, ComposeUiNodeSetters.setCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the value read from the
                    // slot differs, sparing a setter call on unchanged recompositions.
                    if (p2.inserting || p2.rememberedValue() != keyHash) {
                        CompositeKeyHashes.update(keyHash, p2, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(p2, materializedModifier, ComposeUiNodeSetters.setModifier)

                    ComposeSupport.image(
                        IconResources.painterResource(2131231144, p2, 0),
                        null,
                        androidx.compose.foundation.layout.d_2.l(modifierCompanion, 48),
                        null,
                        null,
                        0.0f,
                        null,
                        p2,
                        432,
                        120
                    )
                    val viewQrModifier = ComposeSupport.testTag(modifierCompanion, "textButtonViewQr")
                    // A second replace group with its own key keeps this remembered lambda in a
                    // separate slot from the card's, although both wrap the same onClick; this one
                    // is built with 1 instead of 0.
                    p2.startReplaceGroup(819092919)
                    val changedAgain = p2.changed(function)
                    var rememberedClick = p2.rememberedValue()
                    if (changedAgain || rememberedClick === empty) {
                        rememberedClick = ClickForwarder(function, 1)
                        p2.updateRememberedValue(rememberedClick)
                    }
                    val viewQrClick = rememberedClick as () -> Unit
                    p2.end(false)
                    TextAction.textButton(viewQrModifier, null, false, "View QR", null, 0, false, viewQrClick, p2, 3072, 118)
                    // The true call pairs with startReusableNode; the image and text button are
                    // emitted before it, inside the column node.
                    p2.end(true)
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && p2.skipping()) {
                    p2.skipToGroupEnd()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.d_2.s(ModifierCompanion.instance),
                        DimensionResources.dimensionResource(2131166021, p2)
                    )
                    // Alpha is 1.0 when enabled and 0.0 otherwise; a fully transparent button is
                    // hidden but still takes its space in the layout.
                    val visible = enabled
                    val buttonModifier = ComposeSupport.testTag(
                        AlphaModifiers.alpha(paddedModifier, if (visible) 1.0f else 0.0f),
                        "buttonSelectDefault"
                    )
                    val label = StringResources.stringResource(2131952558, p2)
                    p2.startReplaceGroup(992236117)
                    val visibleChanged = p2.changed(visible)
                    val function = onClick
                    // The non-short-circuit or makes both changed calls run on every pass, so each
                    // keeps its slot, and the runner is rebuilt when either visible or onClick
                    // changes.
                    val changed = visibleChanged or p2.changed(function)
                    var remembered = p2.rememberedValue()
                    if (changed || remembered === ComposerConstants.empty) {
                        // The runner receives the current visible value, so a stored instance
                        // would carry a stale flag if only onClick were keyed.
                        remembered = BooleanActionRunner(visible, function, 5)
                        p2.updateRememberedValue(remembered)
                    }
                    val selectClick = remembered as () -> Unit
                    p2.end(false)
                    PrimaryButtons.button(buttonModifier, false, label, false, null, 0, selectClick, p2, 0, 58)
                }
            }
        }
    }
}
