/*
 * Renders a reward from the RewardDetailsUiState in first: a full-width image, the title, a
 * header, a RewardDetailsContent block, two info rows and a redeem button that calls the Function0
 * in second. The top inset is padding.c() plus a dimension resource. When reward is null, the
 * title and info rows get empty text, while the header and content block still receive the whole
 * state.
 */
package app.loyalty.ui

import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.o
import T0.n_2
import T0.r_2
import a1.N_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import clicks.ClickForwarder
import components.RewardDetailsSections
import n0.S_2
import app.onboarding.l0_2
import rewarddetails.RewardDetailsContent
import rewarddetails.RewardDetailsUiState

/** Piece of [ComposeBlock] (kind 12), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object RewardDetailsPiece {
    fun rewardDetailsContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // This is the same change test as the sibling pieces: f(padding) fills bits 1–2 when they
        // are clear, and a masked 18 with x() true skips.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val top = padding.c()
            // The top inset is the resource dimension plus padding.c(); for example, 16 from
            // q0.o.c and 24 from c() give 40, passed as the second value of a_2.l.
            val topPadding = q0.o.c(2131166029, composer) + top
            val modifierCompanion = n_2.R
            val modifier = B6.b_2.N(
                d_2.d(a_2.l(modifierCompanion, 0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f),
                B6.b_2.D(composer)
            )
            val measurePolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, modifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setKeyHash = s1.l_2.g
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            G0.v_2.B(composer, materialized, s1.l_2.d)
            val imageModifier = a_2.d(d_2.d(modifierCompanion, 1.0f), 2.5f)
            val uiState = first as RewardDetailsUiState
            val reward = uiState.reward
            // Calling toString on (reward?.imageUrl) turns a null reward or a null imageUrl into
            // the text "null", and that text is what E3.x_2.b receives.
            E3.x_2.b((reward?.imageUrl).toString(), null, imageModifier, null, q1.j_2.e, 0.0f, composer, 1573296, 4024)
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            val detail = uiState.reward
            // detail is uiState.reward read again; title, validUntil and terms each fall back to
            // an empty string when it is null.
            val title = if (detail != null) detail.title else ""
            val titleStyle = (composer.k(O4_2.a) as N4_2).e
            val fullWidth = d_2.d(modifierCompanion, 1.0f)
            val colorScheme = w0_2.a
            // The title background uses field a of the u0_2 read through colorScheme, and the
            // third argument uses field b of the same value.
            v4_2.b(
                title,
                a_2.j(
                    androidx.compose.foundation.a_2.a(fullWidth, (composer.k(colorScheme) as u0_2).a, N_2.a),
                    0.0f, q0.o.c(2131166029, composer), 1
                ),
                (composer.k(colorScheme) as u0_2).b, 0L, null, null, null, 0L, null,
                M1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016
            )
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            RewardDetailsSections.header(uiState, composer, 0)
            K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-343892492, RewardDetailsContent(uiState, 1), composer), composer, 12582912, 127)
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            RewardDetailsSections.infoRow(2131952033, if (detail != null) detail.validUntil else "", composer, 0)
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            RewardDetailsSections.infoRow(2131952651, if (detail != null) detail.terms else "", composer, 0)
            // The tag string and an a_2.h inset of a q0.o.c dimension are applied over full width.
            val buttonModifier = l4.j_2.v(
                a_2.h(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer)),
                "SelvinorButtonRewardDetailsRedeemNow"
            )
            val label = l0_2.i(2131952506, composer)
            composer.Q(-1548499449)
            val onRedeem = second as Function0<*>
            val changedOnRedeem = composer.f(onRedeem)
            var remembered = composer.G()
            // ClickForwarder wraps onRedeem and is rebuilt when f reports onRedeem as changed, so
            // a new onRedeem replaces the old wrapper.
            if (changedOnRedeem || remembered === G0.k_2.a) {
                remembered = ClickForwarder(onRedeem, 11)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.p(false)
            B6.b_2.e(buttonModifier, label, false, null, 0, 0, onClick, composer, 0, 60)
            composer.p(true)
        }
        return Unit
    }
}
