/*
 * Draws one card's content in the current composition, building the layout node by hand rather
 * than through Box or Row. invoke takes the composer and change flags, then picks a branch by
 * type: 0 centres contentId as text, 1 lays out a padded row ending in contentId formatted by
 * SdkUtils, and 2 or any other value centres the drawable contentId. Every branch first checks
 * whether the group can be skipped. It then starts a reusable node, sets its measure policy,
 * locals, key hash and modifier in that order, emits the children and closes the node with
 * endNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.screens

import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.call
import app.common.util.SdkUtils

/**
 * Content of a card, chosen by [type]: the number [contentId] as text, a row showing
 * [contentId] as a formatted amount, or the drawable [contentId] as an image.
 */
class CardContentRenderer(
    val contentId: Int,
    val type: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The first argument is never read. The second must be a Composer and the third a Number
     * holding the change flags, otherwise the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        when (this.type) {
            0 -> {
                // Skips only when, of bits 0x11, exactly 0x10 is set and the composer allows
                // skipping. For example changed = 16 gives 16 and skips, while 17 or 0 fall
                // through and redraw.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val boxModifier = Modifier.fillMaxSize(1.0f)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // materialize expands any composed elements of the modifier within this
                    // composition before it is set on the node.
                    val materialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // startReusableNode must come before createNode or useNode, and everything
                    // emitted until endNode becomes a child of this node. A new node is created
                    // only while inserting; otherwise the existing one is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in the slot table, so the setter is applied on
                    // first insertion or when the hash differs from the stored value, not on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The text is contentId in plain decimal, for example 42 shows as 42, drawn in
                    // headlineMedium with the scheme's primary colour.
                    val text = this.contentId.toString()
                    val textStyle = (composer.consume(LocalTypography) as Typography).headlineMedium
                    composer.call { Text(text, color = (composer.consume(LocalColorScheme) as ColorScheme).primary,
                        style = textStyle) }
                    composer.endNode()
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every child builds on the bare Modifier. Because modifier chains are
                    // immutable, the row's fill and padding set below do not carry into the
                    // children.
                    val modifier = Modifier
                    val rowModifier = modifier.fillMaxSize(1.0f).padding(start = composer.call { dimensionResource(2131166029) },
                        end = composer.call { dimensionResource(2131166021) })
                    val verticalAlignment = Alignment.CenterVertically
                    // Children are placed from the start edge and centred vertically: icon,
                    // spacer, label, weighted amount, spacer, trailing image.
                    val measurePolicy = composer.call { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The icon's start padding and the spacer after it both use dimension
                    // 2131166027, and the icon is fixed at 24 dp square.
                    val iconModifier = modifier.padding(start = composer.call { dimensionResource(2131166027) }).size(24.dp)
                    val iconPainter = composer.call { painterResource(2131230970) }
                    val tint = (composer.consume(LocalColorScheme) as ColorScheme).primary
                    // The icon is tinted with the primary colour in the source-in mode, on every
                    // API level.
                    composer.call { Image(iconPainter, null, iconModifier,
                        colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)) }
                    composer.call { Spacer(modifier.width(dimensionResource(2131166027))) }
                    val label = composer.call { stringResource(2131952461) }
                    // The local is held once so the label and the amount read the same typography
                    // entry, both headlineMedium.
                    val typographyLocal = LocalTypography
                    val labelStyle = (composer.consume(typographyLocal) as Typography).headlineMedium
                    composer.call { Text(label, style = labelStyle) }
                    // A weight of 1.0 passes this positive check, and coerceAtMost leaves it at
                    // 1.0.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // With fill set to true, the amount text takes all row width left after the
                    // fixed-size children, and TextAlign.End pushes it to the end edge of that
                    // space.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // contentId goes to the formatter as a decimal string, for example 1500 is
                    // passed as 1500 in text form.
                    val amount = SdkUtils.formatLongWithCommas(this.contentId.toString())
                    val amountStyle = (composer.consume(typographyLocal) as Typography).headlineMedium
                    composer.call { Text(amount, element, textAlign = TextAlign.End,
                        style = amountStyle) }
                    // The gap before the trailing image reuses the row's start padding dimension
                    // 2131166029.
                    composer.call { Spacer(modifier.width(dimensionResource(2131166029))) }
                    // The trailing image has no modifier and no content description, so it keeps
                    // the painter's intrinsic size.
                    composer.call { Image(painterResource(2131230966), null) }
                    composer.endNode()
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = Modifier
                    val boxModifier = modifier.fillMaxSize(1.0f)
                    // The box policy centres the child and, with propagateMinConstraints false,
                    // does not force the parent's minimum size on it.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val imageId = this.contentId
                    // In type 2 only drawable 2131231031 gets size 32 dp. Every other image keeps
                    // the plain modifier.
                    val imageModifier = if (imageId == 2131231031) modifier.size(32.dp) else modifier
                    composer.call { Image(painterResource(imageId), null, imageModifier) }
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = Modifier
                    val boxModifier = modifier.fillMaxSize(1.0f)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val imageId = this.contentId
                    // For example contentId 2131231011 is shown at 32 dp, while 2131231031,
                    // enlarged in type 2, keeps the plain modifier here.
                    val imageModifier = if (imageId == 2131231088 || imageId == 2131231011) modifier.size(32.dp) else modifier
                    composer.call { Image(painterResource(imageId), null, imageModifier) }
                    composer.endNode()
                }
            }
        }
        // Unit is returned on every path, including a skipped group.
        return Unit
    }
}
