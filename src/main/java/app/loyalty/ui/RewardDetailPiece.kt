/*
 * Builds the reward detail layout as a RewardHeaderCardLambda block, then a RewardDetailCardLambda
 * block, then a third RewardContentLambda block when the detail has an extra section. Each block
 * sits inside its own K3_2.a call, with l4.g_2.c gaps between them. model must be a
 * RewardDetailUiState, and contentItem and onSecondary must be Function0 values.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import T0.r_2
import app.rewards.cards.RewardDetailCardLambda
import app.rewards.detail.RewardDetailUiState
import app.rewards.header.RewardHeaderCardLambda
import n0.S_2
import n0.v_2

/** Piece of [RewardScreenLambda] (kind 3), moved here unchanged; its case in RewardScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object RewardDetailPiece {
    fun render(contentItem: Any, onClick: Function0<*>, onAction: Function1<*, *>, onSecondary: Any, onTertiary: Any, onExtra: Function<*>, model: Any, padding: S_2, composer: o, changed: Int) {
        // padding is checked with f only when bits 1–2 of changed are clear. For example, changed
        // 0 with padding unchanged gives 2 and renders, while 18 with x() true skips.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.x()
        ) {
            composer.K()
        } else {
            val modifier = n_2.R
            // The full-width modifier takes padding.b() as its only non-zero inset, in the fourth
            // position, before B6.b_2.N wraps it.
            val scrollModifier = B6.b_2.N(
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 0.0f, 0.0f, 0.0f, padding.b(), 7
                ),
                B6.b_2.D(composer)
            )
            val measurePolicy = v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, scrollModifier)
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
            val action = onAction
            val detail = model as RewardDetailUiState
            val clickAction = onClick
            val itemAction = contentItem as Function0<*>
            // The header lambda receives onAction, onClick and contentItem along with the detail
            // state; only contentItem is cast first.
            K3_2.a(
                null, null, 0L, 0L, 0.0f, 0.0f, null,
                O0.h_2.b(1206183646, RewardHeaderCardLambda(detail, action, clickAction, itemAction), composer),
                composer, 12582912, 127
            )
            l4.g_2.c(
                composer,
                androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer))
            )
            val secondaryAction = onSecondary as Function0<*>
            K3_2.a(
                null, null, 0L, 0L, 0.0f, 0.0f, null,
                O0.h_2.b(-1499605369, RewardDetailCardLambda(13, detail, secondaryAction), composer), composer,
                12582912, 127
            )
            // This Q group and the p(false) after the if bracket the optional section, so the
            // group is entered whether or not the section is shown.
            composer.Q(1267243560)
            // Extra card only when the detail has one
            if (detail.hasExtraSection) {
                l4.g_2.c(
                    composer,
                    androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer))
                )
                // These casts run only inside the branch, so onTertiary and onExtra need to be
                // Function0 only when hasExtraSection is true.
                val tertiaryAction = onTertiary as Function0<*>
                val extraAction = onExtra as Function0<*>
                K3_2.a(
                    null, null, 0L, 0L, 0.0f, 0.0f, null,
                    O0.h_2.b(
                        -1963502365, RewardContentLambda(detail, tertiaryAction, extraAction, 10), composer
                    ),
                    composer, 12582912, 127
                )
            }
            composer.p(false)
            composer.p(true)
        }
    }
}
