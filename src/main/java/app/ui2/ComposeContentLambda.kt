/*
 * Draws one of twelve fixed UI blocks, or a fallback block, chosen by an integer index, and wires
 * each one to the same click callback. Each instance is itself a composable lambda that the
 * Compose runtime invokes with a composer and change bits. Most blocks are top bars or buttons
 * that hold the callback in a remembered OptionalCallbackInvoker, rebuilt only when onClick
 * changes. Two blocks nest another instance inside a Surface, and two build a clickable row node
 * directly through the composer's node API. Every branch follows the same skip rule, and the
 * file-level suppressions and opt-ins permit the internal Compose calls such as composableLambda,
 * materialize and Updater.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui2

import app.core.TopBar
import app.compose.call
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composable
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.Surface
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import app.screen.support.OptionalCallbackInvoker
import app.core.Button2
import app.core.DesignTokens

// Composable content shared by several screens; [index] selects the block that is drawn.
class ComposeContentLambda(
    @JvmField val onClick: () -> Unit,
    @JvmField val index: Int,
) : (Composer, Int) -> Unit {
    /**
     * Dispatches on index, then either emits that branch's block or skips it. Because infix and
     * binds tighter than !=, the test reads (changed and 3) != 2. With changed = 2 and a skipping
     * composer the group is skipped. With changed = 0 or 1, or a composer that is not skipping,
     * the body runs. No branch reads any other bits of changed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = Modifier
        val rowScope = RowScopeInstance
        val centerVertically = Alignment.CenterVertically
        // Composer.Empty marks a remember slot that has never been written. The remember blocks
        // below compare against it by identity to detect first composition.
        val empty = Composer.Empty
        // Copies the fields into locals. Branch 0 reads this.onClick directly, which is the same
        // value.
        val onClick = this.onClick
        val index = this.index
        when (index) {
            0 -> {
                // Draws a full-width button with padding from a dimension resource and a resource
                // label. The raw onClick is passed without remembering, so Button2 receives this
                // instance's callback directly.
                if (changed and 3 != 2 || !composer.skipping) {
                    val string = composer.call { stringResource(2131951667) }
                    composer.call { Button2(modifier.padding(composer.call { dimensionResource(2131166022) }).fillMaxWidth(1.0f).wrapContentHeight()
                            .testTag("buttonAgreeLoan"), string, this.onClick) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Wraps a new instance with index 0 as a tracked composable lambda under a
                    // fixed key, so this branch draws block 0 inside a Surface. The key must stay
                    // constant for the runtime to reuse the lambda's slot across recompositions.
                    val content = composableLambda(composer, 1230598197, true, ComposeContentLambda(onClick, 0))
                    composer.call { Surface(content = content as @Composable () -> Unit) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    val string = composer.call { stringResource(2131952534) }
                    // The replace group keeps the remembered callback in its own slot group. The
                    // invoker is rebuilt only when composer.changed(onClick) reports a different
                    // onClick or the slot is still Empty. Otherwise the earlier instance is
                    // reused, so TopBar receives an equal callback across recompositions. Each
                    // branch passes a different second argument, 11 here.
                    composer.startReplaceGroup(68520793)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 11)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { TopBar(string, onNavigationBackClick = callback) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Takes the color scheme's surface colour with alpha set to 0, which makes the
                    // top bar container fully transparent.
                    val surface = composer.consume(LocalColorScheme).surface.copy(alpha = 0.0f)
                    val colors = composer.call { TopAppBarDefaults.topAppBarColors(containerColor = surface) }
                    // The back arrow's tint comes from DesignTokens.colorWhite rather than from
                    // LocalColorScheme.
                    val f2 = DesignTokens.colorWhite
                    // Uses the same remember pattern as the branches above, with 16 as the
                    // invoker's second argument.
                    composer.startReplaceGroup(116565428)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 16)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call {
                        // The title is empty text, so the bar shows only the navigation icon. The
                        // icon has no content description.
                        TopAppBar(
                            title = { Text("") },
                            navigationIcon = {
                                IconButton(onClick = callback) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = f2)
                                }
                            },
                            colors = colors,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    val string = composer.call { stringResource(2131952529) }
                    // Uses the same remember pattern, rebuilt only on a changed onClick or an
                    // empty slot, here with argument 19.
                    composer.startReplaceGroup(77643509)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 19)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { TopBar(string, onNavigationBackClick = callback) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    val base = Modifier
                    // The row is full width and 56 dp tall, clickable with the raw onClick rather
                    // than a remembered wrapper. It carries the test tag rowDeleteAccount.
                    val q = base.fillMaxWidth(1.0f).height(56.dp).clickable(enabled = true, onClick = onClick)
                        .testTag("rowDeleteAccount")
                    // The row policy arranges children from the start and aligns them to the top.
                    // Each child then overrides its vertical position with
                    // align(centerVertically).
                    val measurePolicy = composer.call { rowMeasurePolicy(Arrangement.Start, Alignment.Top) }
                    // Captures the compound key hash and the current composition locals before the
                    // node is emitted, so both can be stored on the node below.
                    val g2 = composer.compoundKeyHash
                    val compositionLocals = composer.currentCompositionLocalMap
                    val materialize = composer.materialize(q)
                    val factory = ComposeUiNode.Constructor
                    // Emit the row node, reusing an existing one when not inserting.
                    composer.startReusableNode()
                    // On first composition a node is created from ComposeUiNode.Constructor. On
                    // recomposition the node already at this position is reused, and only its
                    // properties are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes each property only when inserting or when the value
                    // differs from the one remembered for that slot, so unchanged policies and
                    // locals cost no node update.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setResolvedIndices = ComposeUiNode.SetCompositeKeyHash
                    // Applies the same rule inline to the composite key hash: it is stored and
                    // applied on insert, or when the hash differs from the remembered one.
                    if (composer.inserting || composer.rememberedValue() != g2) {
                        composer.updateRememberedValue(g2); composer.apply(g2, setResolvedIndices)
                    }
                    Updater<ComposeUiNode>(composer).set(materialize, ComposeUiNode.SetModifier)
                    // Everything emitted from here until endNode becomes a child of the row: the
                    // leading image, the text and the trailing arrow, in that order.
                    val painter = composer.call { painterResource(2131231197) }
                    val iconModifier = base.padding(start = composer.call { dimensionResource(2131166022) })
                    val iconSize = 24f
                    // The leading image is 24 × 24 dp, with start padding from a dimension
                    // resource, and is centred vertically through the RowScope.
                    val iconPlace = with(rowScope) { iconModifier.width(iconSize.dp).height(iconSize.dp).align(centerVertically) }
                    composer.call { Image(painter, null, iconPlace) }
                    val string = composer.call { stringResource(2131951890) }
                    val f3 = composer.consume(LocalTypography).titleMedium
                    val textStart = composer.call { dimensionResource(2131166021) }
                    val textPlace = with(rowScope) {
                        // weight(1f, false) limits the text to the width left after the icon and
                        // arrow but lets it measure narrower. fillMaxWidth then requests the whole
                        // of that share.
                        base.padding(start = textStart).weight(1.0f, false).fillMaxWidth(1.0f).wrapContentHeight().align(centerVertically)
                    }
                    val textColor = composer.consume(LocalColorScheme).primary
                    composer.call { Text(string, textPlace, textColor, textAlign = TextAlign.Start, style = f3) }
                    val arrow = composer.call { painterResource(2131230966) }
                    val arrowEnd = composer.call { dimensionResource(2131166022) }
                    // The arrow's width is fixed at 6 dp after the end padding. wrapContentSize
                    // lets the image measure smaller than that box and centres it inside.
                    val arrowPlace = with(rowScope) { base.padding(end = arrowEnd).width(6.dp).wrapContentSize().align(centerVertically) }
                    composer.call { Image(arrow, null, arrowPlace) }
                    // Closes the row node opened by startReusableNode. The two calls must stay
                    // paired for the slot table to stay balanced.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    val string = composer.call { stringResource(2131951913) }
                    // Uses the same remember pattern for the top bar callback, with argument 22.
                    composer.startReplaceGroup(681825484)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 22)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { TopBar(string, onNavigationBackClick = callback) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Uses the same remember pattern with argument 28. The title below is a string
                    // literal rather than a resource.
                    composer.startReplaceGroup(-647564753)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 28)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { TopBar("Activate OVO", onNavigationBackClick = callback) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Draws a full-width button, padded on every side by a dimension resource.
                    // Unlike branch 0, it gets the remembered callback rather than the raw
                    // onClick.
                    val q4 = modifier.fillMaxWidth(1.0f).padding(composer.call { dimensionResource(2131166022) })
                    val string = composer.call { stringResource(2131951859) }
                    composer.startReplaceGroup(1765523035)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 29)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { Button2(q4, string, callback) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    // Wraps a new instance with index 8 under its own fixed key, so this branch
                    // draws block 8's button inside a Surface.
                    val content = composableLambda(composer, -570433576, true, ComposeContentLambda(onClick, 8))
                    composer.call { Surface(content = content as @Composable () -> Unit) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    val string = composer.call { stringResource(2131952679) }
                    // Uses the same remember pattern with argument 8.
                    composer.startReplaceGroup(-760365397)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 8)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { TopBar(string, onNavigationBackClick = callback) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if (changed and 3 != 2 || !composer.skipping) {
                    val base = Modifier
                    // The row is full width and wraps its height. It becomes clickable through the
                    // remembered callback, unlike the row in branch 5, which uses onClick
                    // directly.
                    val m2_2 = base.fillMaxWidth(1.0f).wrapContentHeight()
                    composer.startReplaceGroup(-1143375893)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 15)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    val b2 = m2_2.clickable(onClick = callback)
                    // This row's policy centres children vertically itself, so none of its
                    // children call align.
                    val measurePolicy = composer.call { rowMeasurePolicy(Arrangement.Start, centerVertically) }
                    val g2 = composer.compoundKeyHash
                    val compositionLocals = composer.currentCompositionLocalMap
                    val materialize = composer.materialize(b2)
                    val factory = ComposeUiNode.Constructor
                    // Emit the row node, reusing an existing one when not inserting.
                    composer.startReusableNode()
                    // Creates the node on insert and reuses it otherwise, following the same
                    // node-emission sequence as branch 5.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setResolvedIndices2 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != g2) {
                        composer.updateRememberedValue(g2); composer.apply(g2, setResolvedIndices2)
                    }
                    Updater<ComposeUiNode>(composer).set(materialize, ComposeUiNode.SetModifier)
                    val leading = composer.call { painterResource(2131231035) }
                    val leadingPad = composer.call { dimensionResource(2131166022) }
                    // The leading image is 24 dp square, and one dimension resource supplies both
                    // its vertical and start padding.
                    composer.call { Image(leading, null, base.padding(vertical = leadingPad).padding(start = leadingPad).size(24.dp)) }
                    val textStart = composer.call { dimensionResource(2131166021) }
                    // weight(1f, true) forces the text to fill all remaining width, which pushes
                    // the arrow to the row's end.
                    val q3 = with(rowScope) { base.weight(1.0f, true) }.padding(start = textStart)
                    val string = composer.call { stringResource(2131952589) }
                    val f4 = composer.consume(LocalTypography).titleMedium
                    val textColor = composer.consume(LocalColorScheme).primary
                    composer.call { Text(string, q3, textColor, style = f4) }
                    val arrowStart = composer.call { dimensionResource(2131166027) }
                    val arrowEnd = composer.call { dimensionResource(2131166022) }
                    // The trailing arrow is 6 dp wide, with start and end padding from two
                    // dimension resources.
                    val q5 = base.padding(start = arrowStart, end = arrowEnd).width(6.dp)
                    val arrow = composer.call { painterResource(2131230966) }
                    composer.call { Image(arrow, null, q5) }
                    // Closes the row node. It must pair with the startReusableNode call above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Handles any index outside 0 through 11, including negative values. It draws a
                // top bar with a resource title and a remembered back callback, using argument 17.
                if (changed and 3 != 2 || !composer.skipping) {
                    val string = composer.call { stringResource(2131952503) }
                    composer.startReplaceGroup(16318402)
                    val changedInstance = composer.changed(onClick)
                    var value = composer.rememberedValue()
                    if (changedInstance || value === empty) {
                        value = OptionalCallbackInvoker(onClick, 17)
                        composer.updateRememberedValue(value)
                    }
                    val callback = value as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { TopBar(string, onNavigationBackClick = callback) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
