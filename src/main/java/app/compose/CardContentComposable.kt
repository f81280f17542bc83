/*
 * Builds composable lambda bodies by calling `Composer` directly, with `kind` picking the UI. Kind
 * 0 is a row of six digit boxes, kinds 1 and 2 show centred `displaySmall` text in a padded box,
 * and kind 3 shows white centred headline text. Larger kinds show an orange bordered `Card` whose
 * content is a kind-3 instance with the same text. Each kind first tests the changed-flags
 * argument and may skip its whole group. The layout kinds open a node with `startReusableNode` and
 * must close it with `endNode`. The file-level suppressions and opt-ins let this code reach
 * Compose members that are not public API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.OtpScreenComponents
import app.core.DesignTokens

/**
 * kind 0 takes a Function2 as its first argument and kinds 1 and up take a ColumnScope. Any kind above 3
 * builds the card branch.
 */
class CardContentComposable(val text: String, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * `p2` must be the active `Composer` and `p3` a Number holding changed flags. A non-Number
     * `p3` throws `ClassCastException`.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Row of six OTP digit boxes, each followed by a spacer.
            0 -> {
                // The value is only type-checked and never used, so anything other than a
                // `Function2` throws here.
                p1 as Function2<*, *, *>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This needs bit 0x10 set and bit 0x01 clear. For example, 16 or 48 qualify but 17
                // does not. Only then is composer.skipping checked, and if it is true only composer.skipToGroupEnd()
                // runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val outer = modifier.wrapContentHeight()
                    val measurePolicy = composer.call { rowMeasurePolicy(Arrangement.Center, Alignment.Top) }
                    // The key hash and composition locals are read for the current position before
                    // the node is started, then written into the node by the updaters below.
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val inner = composer.materialize(outer)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // `inserting` is true on first composition and a new node is created. On
                    // recomposition the existing node at this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is applied to the node only on insertion or when it differs from
                    // the remembered one, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash); composer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(inner, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(563369060)
                    // `i` runs from 0 to 5, and every box, including the last, gets a trailing
                    // spacer. The row therefore holds twelve children in order box 0, spacer, box
                    // 1, spacer, and so on.
                    for (i in 0 until 6) {
                        // All six boxes receive the same full `text`, and only the index differs.
                        composer.call { OtpScreenComponents.OtpDigitBox(i, text) }
                        composer.call { Spacer(modifier.width(dimensionResource(R.dimen.dp_6))) }
                    }
                    // The false call follows composer.startReplaceGroup(563369060), and the true call comes after
                    // the startReusableNode/createNode-or-useNode sequence at the start of this branch.
                    composer.endReplaceGroup()
                    // This closes the node opened by `startReusableNode()` in this branch.
                    // Removing it would leave the row unbalanced in the composition.
                    composer.endNode()
                }
            }
            // Kinds 1 and 2 take the identical path.
            1, 2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The box first fills all available space, and the horizontal padding is then
                    // applied inside that area.
                    val box = modifier.fillMaxSize(1.0f).padding(
                        horizontal = composer.call { dimensionResource(R.dimen.dp_24) }
                    )
                    // The measure policy centres the child, and `false` keeps the box from passing
                    // its minimum constraints down to the child.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val pad = composer.materialize(box)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash); composer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(pad, ComposeUiNode.SetModifier)
                    val textModifier = modifier.fillMaxWidth(1.0f)
                    val style = composer.consume(LocalTypography).displaySmall
                    // The `Text` is the box's only child and spans the padded width.
                    composer.call { Text(text, textModifier, style = style) }
                    composer.endNode()
                }
            }
            // Kind 3 has no trailing composer.endNode() call, unlike kinds 0, 1 and 2, because it
            // does not open a layout with composer.startReusableNode().
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text fills the width, and `wrapContentHeight` then measures it at its
                    // own height, centred vertically in the available space.
                    val textModifier = Modifier.fillMaxSize(1.0f).wrapContentHeight()
                    val style = composer.consume(LocalTypography).headlineSmall
                    // The token is converted to `ULong` and used as a packed Compose colour value.
                    val color = Color(DesignTokens.white.toULong())
                    // The text is aligned with TextAlign.Center, and kind 0 of OtpScreenContent's "didn't
                    // receive" text uses the same value.
                    val align = TextAlign.Center
                    composer.call { Text(text, textModifier, color = color, textAlign = align, style = style) }
                }
            }
            // Card whose content is kind 3.
            else -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The inner content is a new instance with the same text and kind 3. It is
                    // wrapped as a tracked composable lambda under the fixed key -1295965302.
                    val content = composableLambda(composer, -1295965302, true, CardContentComposable(text, 3))
                    composer.call {
                        // The card fills the available space, uses an orange container colour and
                        // a 4 dp white border, and renders the kind-3 headline as its content.
                        Card(
                            Modifier.fillMaxSize(1.0f),
                            colors = CardDefaults.cardColors(containerColor = Color(DesignTokens.orange.toULong())),
                            border = BorderStroke(4.dp, Color(DesignTokens.white.toULong())),
                            content = content as @Composable ColumnScope.() -> Unit
                        )
                    }
                }
            }
        }
        // `Unit` is returned on all branches, including the skip path.
        return Unit
    }
}
