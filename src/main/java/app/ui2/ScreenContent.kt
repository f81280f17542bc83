/*
 * Lays out a scrollable column inside the given padding by driving the Composer directly. invoke
 * first decides from the changed flags and the padding whether to skip, then starts a reusable
 * layout node, sets its column measure policy, composition locals, key hash and modifier, and
 * emits the DetailBars header and body, each followed by an extra-large spacer, before closing the
 * node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import app.R
import app.compose.call
import app.ui.DetailBars

class ScreenContent : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
        // Skips recomposition when the padding values did not change
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(it)) 4 else 2) else changed
        // Skips only when bit 0 is clear and bits 1 and 4 are set, e.g. changed 16 with unchanged
        // padding gives dirty 18, and 18 and 0x13 = 18, while changed padding gives dirty 20,
        // which masks to 16 and recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Fills the width, wraps the height, insets by the padding and scrolls vertically with
            // a scroll state remembered across recompositions.
            val modifier: Modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(it).verticalScroll(composer.call { rememberScrollState() })
            val alignment = Alignment.Start
            // Built anew on each pass; children stack top to bottom, aligned to the start edge.
            val maybeCachedBoxMeasurePolicy: MeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, alignment)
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
            // Writes the key hash only on insertion or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
            // Both DetailBars calls receive 0 and the composer; the extra-large spacers separate
            // the header from the body and end the column.
            DetailBars.detailsHeader(0, composer)
            composer.call { Spacer(Modifier.height(dimensionResource(R.dimen.padding_extra_large))) }
            DetailBars.detailsBody(0, composer)
            composer.call { Spacer(Modifier.height(dimensionResource(R.dimen.padding_extra_large))) }
            // Keep this call after the last child, matching the composer.startReusableNode() call above.
            composer.endNode()
        }
    }

    companion object {
        /**
         * The class holds no state, so this single instance serves every caller.
         */
        @JvmField
        val INSTANCE = ScreenContent()
    }
}
