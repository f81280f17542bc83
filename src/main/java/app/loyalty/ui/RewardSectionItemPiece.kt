/*
 * Renders one entry of a RewardSection. titleRes serves as the index into label's items, and the
 * title at that index is shown with a style read through composer.k. The first entry also gets an
 * element from l4.g_2.c above it and its own top padding.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.o
import T0.n_2
import a1.N_2
import app.rewards.faq.RewardSection

/** Piece of [RewardCardLambda] (kind else), moved here unchanged; its case in RewardCardLambda calls it. */
@Suppress("UNCHECKED_CAST")
object RewardSectionItemPiece {
    fun render(titleRes: Int, label: Any, scope: Any, composer: o, changed: Int) {
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            composer.Q(1961585767)
            val modifier = n_2.R
            val defaultTopPadding = 2131166029
            val index = titleRes
            // Divider above the first item only
            if (index == 0) {
                l4.g_2.c(
                    composer,
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer)),
                        (composer.k(w0_2.a) as u0_2).n, N_2.a
                    )
                )
            }
            composer.p(false)
            // label must be a RewardSection, and an index outside its items throws
            // IndexOutOfBoundsException.
            val itemTitle = (label as RewardSection).items[index].title
            val itemStyle = (composer.k(O4_2.a) as N4_2).g
            v4_2.b(
                itemTitle,
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), q0.o.c(2131165762, composer),
                    q0.o.c(if (index == 0) 2131166025 else defaultTopPadding, composer), 0.0f, 0.0f, 12
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, itemStyle, composer, 0, 0,
                65532
            )
        }
    }
}
