/*
 * Emits one of two fixed Compose layouts by driving the Composer directly, chosen by the
 * imageResource value given at construction. Value 0 emits a padded row with two images split by a
 * spacer; any other value emits a padded column with a centered headline and five HTML-formatted
 * bullet strings, each preceded by a spacer. Both branches follow the same order: skip check,
 * start a reusable layout node, set its measure policy, composition locals, key hash and modifier,
 * emit the children, then end the node. The companion holds one shared instance per variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.compose.call

/**
 * Implements Function2 of Composer and Int directly, so an instance can be passed wherever that
 * function type is expected.
 */
class IconRowContent(@JvmField val imageResource: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val companion: Modifier = Modifier
        // Only 0 selects the image row; every other value, including the 1 used by listContent,
        // selects the text list.
        when (imageResource) {
            0 -> {
                // Skips when changed masked with 3 equals 2 and the composer allows skipping, e.g.
                // changed 6 gives 6 and 3 = 2, so the earlier output of this group is kept.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Full width, wrapped height and 32dp on each side, so the row's children
                    // share the width minus 64dp.
                    val modifier: Modifier = companion.fillMaxWidth(1.0f).wrapContentHeight().padding(horizontal = 32.dp)
                    val vertical: Alignment.Vertical = Alignment.CenterVertically
                    // Children are placed left to right and centered vertically.
                    val maybeCachedBoxMeasurePolicy: MeasurePolicy = composer.call { rowMeasurePolicy(Arrangement.Start, vertical) }
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier2: Modifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Creates the layout node or reuses the existing one
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(maybeCachedBoxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Writes the key hash only on first insertion or when it differs from the
                    // remembered one, so unchanged passes skip this node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                    val rowScope = RowScopeInstance
                    // Both images carry weight 1 with fill, so they split the width left after the
                    // spacer equally; the first is also held at 64dp high with a 1:1 ratio.
                    val modifier3: Modifier = with(rowScope) { companion.height(64.dp).aspectRatio(1.0f).weight(1.0f, true) }
                    composer.call { Image(painterResource(R.drawable.other_moto3), "", modifier3) }
                    composer.call { Spacer(companion.width(dimensionResource(R.dimen.padding_large))) }
                    val modifier4: Modifier = with(rowScope) { companion.weight(1.0f, true) }
                    composer.call { Image(painterResource(R.drawable.kymco), "", modifier4) }
                    // Closes the row node opened by startReusableNode above; every child must be
                    // emitted before this call.
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Horizontal padding comes from padding_large here, unlike the fixed 32dp of
                    // the row branch.
                    val modifier: Modifier = companion.padding(horizontal = composer.call { dimensionResource(R.dimen.padding_large) })
                    // Children stack top to bottom and align to the start edge.
                    val maybeCachedBoxMeasurePolicy: MeasurePolicy = composer.call { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier2: Modifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Creates the layout node or reuses the existing one
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(maybeCachedBoxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                    composer.call { Spacer(companion.height(dimensionResource(R.dimen.padding_large))) }
                    val modifierFillMaxWidth: Modifier = companion.fillMaxWidth(1.0f)
                    val intro: String = composer.call { stringResource(R.string.list_intro) }
                    // Styles come from the theme's typography, as does the body style below.
                    val introStyle: TextStyle = composer.consume(LocalTypography).headlineSmall
                    composer.call { Text(intro, modifierFillMaxWidth, textAlign = TextAlign.Center, style = introStyle) }
                    // Five string resource IDs, read back as Number in the loop; their order here
                    // is the display order.
                    val bullets: Iterable<*> = listOf(R.string.bulletList1, R.string.bulletList2, R.string.bulletList3, R.string.bulletList4, R.string.bulletList5)
                    // The loop sits between this call and composer.endReplaceGroup() below, so move or
                    // remove them together.
                    composer.startReplaceGroup(-1648745130)
                    var index = 0
                    for (item in bullets) {
                        val nextIndex = index + 1
                        // Guards against the counter wrapping negative past Int.MAX_VALUE; with
                        // five items it cannot trigger.
                        if (index < 0) {
                            kotlin.collections.throwIndexOverflow()
                        }
                        val stringId = (item as Number).toInt()
                        // The first bullet follows the intro with a padding_small gap, the rest
                        // with padding_large, e.g. index 0 gets small and index 3 gets large.
                        composer.call { Spacer(companion.height(dimensionResource(if (index == 0) R.dimen.padding_small else R.dimen.padding_large))) }
                        // Each string is parsed as HTML, so markup in the resources becomes
                        // styling in the Text.
                        val str = AnnotatedString.fromHtml(composer.call { stringResource(stringId) })
                        val bodyStyle = composer.consume(LocalTypography).bodyMedium
                        composer.call { Text(str, style = bodyStyle) }
                        index = nextIndex
                    }
                    composer.endReplaceGroup()
                    // Leaves a padding_large gap after the last bullet before the column node
                    // closes.
                    composer.call { Spacer(companion.height(dimensionResource(R.dimen.padding_large))) }
                    composer.endNode()
                }
            }
        }
    }

    /**
     * Shared instances: headerContent builds the image row and listContent the text list.
     */
    companion object {
        @JvmField
        val headerContent = IconRowContent(0)

        @JvmField
        val listContent = IconRowContent(1)
    }
}
