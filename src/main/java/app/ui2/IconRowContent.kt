@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui2

import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import B1.S_2
import B1.g_2
import G0.s0_2
import T0.h_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.R
import app.collections.ColorProvider
import app.compose.content.LocalContentStyle
import app.compose.content.LocalContentStyleKey
import app.compose.content.RowContent
import app.foundation.DimensionHelper
import app.foundation.IconPainter
import app.core2.ProviderHelpers
import app.layout.Arrangements
import app.layout.BoxFactory
import app.modifier.ModifierFactory
import app.resources.DimensionResources
import app.resources.IconResources
import app.runtime.ComposeUtils
import app.spacing.SpacerHelpers
import app.strings.StringResources
import app.style.MapOverlay
import app.text.ParkingHistoryItem
import n0.Z_2
import n0.a0_2
import n0.b0_2
import n0.x_2
import s1.j_2
import s1.k_2

/**
 * imageResource picks the content: 0 emits a row of two images, and any other value emits the
 * intro text with its bullet list.
 */
class IconRowContent(@JvmField val imageResource: Int) : Function2<o, Int, Unit> {

    override fun invoke(composer: o, changed: Int) {
        val companion: n_2 = Modifier
        when (imageResource) {
            0 -> {
                // Worked bits: only bit 1 set with bit 0 clear passes. For example, changed 2
                // matches, while 0, 1 and 3 do not.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = a_2.j(d_2.q(d_2.d(companion, 1.0f)), 32f, 0.0f, 2)
                    val vertical: h_2 = T0.b_2.k
                    val maybeCachedBoxMeasurePolicy: a0_2 = Z_2.a(Arrangements.start, vertical, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap: s0_2 = composer.currentCompositionLocalMap
                    val modifier2: Modifier = ModifierFactory.materialize(composer, modifier)
                    val constructor: k_2 = ComposeUiNode.Constructor
                    // Creates the layout node or reuses the existing one
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(maybeCachedBoxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash: j_2 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                    val rowScope: b0_2 = b0_2.a
                    // modifier3 and modifier4 pass the same 1.0f and true to rowScope.b, so change
                    // them together to keep the two images treated alike.
                    val modifier3: Modifier = rowScope.b(a_2.d(d_2.e(companion, 64f), 1.0f), 1.0f, true)
                    IconPainter.image(IconResources.painter(R.drawable.other_moto3, composer, 0), "", modifier3, null, null, 0.0f, null, composer, 48, 120)
                    B7.b_2.y(R.dimen.padding_large, composer, companion, composer)
                    val modifier4: Modifier = rowScope.b(companion, 1.0f, true)
                    IconPainter.image(IconResources.painter(R.drawable.kymco, composer, 0), "", modifier4, null, null, 0.0f, null, composer, 48, 120)
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = a_2.j(companion, DimensionResources.dimension(R.dimen.padding_large, composer), 0.0f, 2)
                    val maybeCachedBoxMeasurePolicy: x_2 = BoxFactory.measurePolicy(Arrangements.top, T0.b_2.m, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap: s0_2 = composer.currentCompositionLocalMap
                    val modifier2: Modifier = ModifierFactory.materialize(composer, modifier)
                    val constructor: k_2 = ComposeUiNode.Constructor
                    // Creates the layout node or reuses the existing one
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(maybeCachedBoxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash: j_2 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                    SpacerHelpers.heightSpacer(R.dimen.padding_large, composer, companion, composer)
                    val modifierFillMaxWidth: Modifier = d_2.d(companion, 1.0f)
                    val intro: String = StringResources.string(R.string.list_intro, composer)
                    // The value under LocalContentStyleKey.local must be a LocalContentStyle, or
                    // this cast throws; the same holds for the body style below.
                    val introStyle: S_2 = (composer.consume(LocalContentStyleKey.local) as LocalContentStyle).headlineStyle
                    RowContent.text(intro, modifierFillMaxWidth, 0L, 0L, null, null, null, 0L, null, MapOverlay(3), 0L, 0, false, 0, 0, null, introStyle, composer, 48, 0, 65020)
                    // Bullets appear in this array order, with bulletList1 first.
                    val bullets: Iterable<*> = ColorProvider.listOf(arrayOf(R.string.bulletList1, R.string.bulletList2, R.string.bulletList3, R.string.bulletList4, R.string.bulletList5))
                    // The loop sits between this call and composer.endReplaceGroup() below, so move or
                    // remove them together.
                    composer.startReplaceGroup(-1648745130)
                    var index = 0
                    for (item in bullets) {
                        val nextIndex = index + 1
                        // index turns negative only after wrapping past Int.MAX_VALUE; with five
                        // items it stays 0 to 4.
                        if (index < 0) {
                            ColorProvider.throwIndexOverflow()
                        }
                        // The list holds boxed Int resource IDs, which is why the cast goes
                        // through Number.
                        val stringId = (item as Number).toInt()
                        // Index 0 gets padding_small above it and indices 1 to 4 get
                        // padding_large, so the first bullet sits closer to the intro.
                        SpacerHelpers.heightSpacer(if (index == 0) R.dimen.padding_small else R.dimen.padding_large, composer, companion, composer)
                        g_2.V
                        val str = ParkingHistoryItem.format(StringResources.string(stringId, composer))
                        RowContent.richText(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (composer.consume(LocalContentStyleKey.local) as LocalContentStyle).bodyStyle, composer, 0, 0, 131070)
                        index = nextIndex
                    }
                    composer.endReplaceGroup()
                    // Closing gap after the last bullet, sized padding_large.
                    DimensionHelper.space(composer, d_2.e(companion, DimensionResources.dimension(R.dimen.padding_large, composer)))
                    composer.endNode()
                }
            }
        }
    }

    /**
     * Shared instances for both layouts; any non-zero value behaves like 1.
     */
    companion object {
        @JvmField
        val headerContent = IconRowContent(0)

        @JvmField
        val listContent = IconRowContent(1)
    }
}
