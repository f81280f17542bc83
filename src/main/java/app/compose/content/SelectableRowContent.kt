/*
 * Composes a selectable, shaped surface as a single layout node. It builds a modifier chain for
 * minimum touch size, optional shadow, optional border, tonal background, clipping and selection
 * with a ripple, then emits a Box-style node and runs content inside it. It is invoked as a
 * composable lambda with the composer and change flags, and it skips its group when nothing
 * changed. Node setup follows the create-or-reuse sequence, and content must run between
 * startReusableNode and endNode so that its nodes become children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.compose.content

import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.material3.applyTonalElevation
import androidx.compose.material3.ripple
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.compose.call
import kotlin.jvm.internal.Lambda

class SelectableRowContent(
    val modifier: Modifier,
    val shape: Shape,
    val backgroundColor: Long,
    val elevation: Float,
    val borderStroke: BorderStroke?,
    val selected: Boolean,
    val interactionSource: MutableInteractionSource,
    val enabled: Boolean,
    val onClick: Function0<*>,
    val shadowElevation: Float,
    val content: ComposableLambda,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer2 = p1 as Composer
        // Skips when nothing changed since the last composition.
        if (((p2 as Number).toInt() and 3) == 2 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            val sizedModifier = this.modifier.then(MinimumInteractiveModifier)
            // The surface color is backgroundColor, read as packed color bits, adjusted by
            // applyTonalElevation for elevation dp. shadowElevation is converted to pixels with
            // the current density.
            val surfaceColor = composer2.call { MaterialTheme.colorScheme.applyTonalElevation(Color(this.backgroundColor.toULong()), this.elevation.dp) }
            val density = composer2.consume(LocalDensity)
            val shadowPx = density.run { this@SelectableRowContent.shadowElevation.dp.toPx() }
            val shape = this.shape
            val border = this.borderStroke
            // Order matters: the shadow is added only when shadowPx > 0 and the border only when
            // it is non-null, then background and clip follow, and selectable comes last so its
            // ripple is clipped to the shape.
            val surfaceModifier = sizedModifier
                .then(if (shadowPx > 0f) Modifier.graphicsLayer(shadowElevation = shadowPx, shape = shape, clip = false) else Modifier)
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .background(surfaceColor, shape)
                .clip(shape)
            val indication = ripple()
            val selectableModifier = surfaceModifier.selectable(
                this.selected,
                this.interactionSource,
                indication,
                this.enabled,
                null,
                this.onClick as () -> Unit,
            )
            // Top-start alignment with min-constraint propagation, so content receives the
            // surface's minimum size.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
            val compositeKeyHash = composer2.compoundKeyHash
            val localMap = composer2.currentCompositionLocalMap
            val materializedModifier = composer2.materialize(selectableModifier)
            val nodeFactory = ComposeUiNode.Constructor
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(nodeFactory)
            } else {
                composer2.useNode()
            }
            Updater<ComposeUiNode>(composer2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied again only on insertion or when it differs from the
            // remembered value.
            if (composer2.inserting || composer2.rememberedValue() != compositeKeyHash) {
                composer2.updateRememberedValue(compositeKeyHash); composer2.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer2).set(materializedModifier, ComposeUiNode.SetModifier)
            // content gets flags 0 and runs inside the node, so anything it emits becomes a child
            // of the node.
            this.content.invoke(composer2, 0)
            composer2.endNode()
        }
        return Unit
    }
}
