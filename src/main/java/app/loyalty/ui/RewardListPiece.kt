/*
 * Lays out the reward list: an l4.g_2.c gap, then a RewardContentLambda block built from onAction,
 * onClick and the String contentItem, then a full-width RewardCatalogCardLambda block. Several
 * parameters carry other types than their names suggest: onSecondary must be a Y2.b_2, onTertiary
 * a RewardFilterState, and onExtra and model Function1 values.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import T0.r_2
import app.rewards.catalog.RewardCatalogCardLambda
import app.rewards.filter.RewardFilterState
import n0.S_2
import n0.v_2

/** Piece of [RewardScreenLambda] (kind 2), moved here unchanged; its case in RewardScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object RewardListPiece {
    fun render(contentItem: Any, onClick: Function0<*>, onAction: Function1<*, *>, onSecondary: Any, onTertiary: Any, onExtra: Function<*>, model: Any, padding: S_2, composer: o, changed: Int) {
        // As in the sibling pieces, when bits 1–2 of changed are clear, f(padding) adds 4 or 2,
        // and a masked 18 with x() true skips.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.x()
        ) {
            composer.K()
        } else {
            val modifier = n_2.R
            // padding is applied whole through a_2.g to the full-width modifier, and unlike the
            // detail pieces there is no B6.b_2.N wrapping.
            val paddedModifier = androidx.compose.foundation.layout.a_2.g(
                androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), padding
            )
            val measurePolicy = v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, paddedModifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setCompositeKeyHash = s1.l_2.g
            if (composer.O || composer.G() != compositeKeyHash) {
                b4.e_2.B(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            G0.v_2.B(composer, materialized, s1.l_2.d)
            l4.g_2.c(
                composer,
                androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer))
            )
            val action = onAction
            val clickAction = onClick
            // contentItem must be a String, and the same text goes to both blocks.
            val text = contentItem as String
            K3_2.a(
                null, null, 0L, 0L, 0.0f, 0.0f, null,
                O0.h_2.b(-1638745784, RewardContentLambda(action, clickAction, text), composer), composer,
                12582912, 127
            )
            w8.e_2.e(2131166029, composer, modifier, composer)
            val fillWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
            val items = onSecondary as Y2.b_2
            val filterState = onTertiary as RewardFilterState
            val extraAction = onExtra as Function1<*, *>
            val modelAction = model as Function1<*, *>
            // Only this block gets fillWidth as its first argument, and its trailing numbers
            // differ from the block above.
            K3_2.a(
                fillWidth, null, 0L, 0L, 0.0f, 0.0f, null,
                O0.h_2.b(
                    -92332431, RewardCatalogCardLambda(items, filterState, extraAction, modelAction, text),
                    composer
                ),
                composer, 12582918, 126
            )
            composer.p(true)
        }
    }
}
