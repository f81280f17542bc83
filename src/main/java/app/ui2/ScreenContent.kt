package app.ui2

import G0.o
import G0.s0_2
import T0.b_2
import T0.n_2
import T0.q_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.R
import app.foundation.DimensionHelper
import app.core2.ProviderHelpers
import app.layout.Arrangements
import app.layout.BoxFactory
import app.modifier.ModifierFactory
import app.node.ComposeUiNodeSetters
import app.resources.DimensionResources
import app.runtime.ComposeUtils
import app.startup.Button2
import app.ui.DetailBars
import n0.S_2
import n0.x_2
import s1.j_2
import s1.k_2

class ScreenContent : Function3<S_2, o, Int, Unit> {

    override fun invoke(it: S_2, composer: o, changed: Int) {
        // Skips recomposition when the padding values did not change
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(it)) 4 else 2) else changed
        // Worked bits: 0x13 keeps bits 1, 2 and 16, and matching 18 needs bits 2 and 16 set with
        // bit 1 clear. For example, dirty 18 passes but 19 or 20 does not.
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val modifier: q_2 = Button2.withScroll(a_2.g(d_2.q(d_2.d(n_2.R, 1.0f)), it), Button2.rememberScroll(composer))
            val alignment = b_2.m
            val maybeCachedBoxMeasurePolicy: x_2 = BoxFactory.measurePolicy(Arrangements.top, alignment, composer, 0)
            val compositeKeyHash = composer.P
            val localMap: s0_2 = composer.m()
            val modifier2: q_2 = ModifierFactory.materialize(composer, modifier)
            val constructor: k_2 = ComposeUiNodeSetters.constructor
            // Creates the layout node or reuses the existing one
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            ComposeUtils.set(composer, maybeCachedBoxMeasurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
            ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.setLocalMap)
            val setCompositeKeyHash: j_2 = ComposeUiNodeSetters.setCompositeKeyHash
            // The hash is reapplied only on the node-creating branch or when the stored hash
            // differs from compositeKeyHash.
            if (composer.O || composer.G() != compositeKeyHash) {
                ProviderHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeUtils.set(composer, modifier2, ComposeUiNodeSetters.setModifier)
            // Children are emitted in this order: header, extra-large gap, body, extra-large gap.
            DetailBars.detailsHeader(0, composer)
            DimensionHelper.space(composer, d_2.e(n_2.R, DimensionResources.dimension(R.dimen.padding_extra_large, composer)))
            DetailBars.detailsBody(0, composer)
            DimensionHelper.space(composer, d_2.e(n_2.R, DimensionResources.dimension(R.dimen.padding_extra_large, composer)))
            // Keep this call after the last child, matching the composer.U() call above.
            composer.p(true)
        }
    }

    /**
     * A single shared instance, since the class keeps no state of its own.
     */
    companion object {
        @JvmField
        val INSTANCE = ScreenContent()
    }
}
