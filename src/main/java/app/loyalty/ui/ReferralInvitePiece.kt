/*
 * Lays out, in order, two images, a title, a primary button, the referral actions and the referral
 * code section, separated by w8.e_2.e calls and ending with an 85f l4.g_2.c block. The caller's
 * callbacks are only passed through. contentItem, onSecondary, onTertiary and onExtra are cast to
 * Function0, onAction goes to the code section, and model must be a ReferralUiState.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.o
import T0.n_2
import T0.r_2
import app.compose.screens.ReferralUiState
import app.theme.AppButtonDefaults
import app.ui.components.AppButtons
import app.ui.components.ReferralComponents
import n0.S_2
import n0.v_2
import app.onboarding.l0_2

/** Piece of [RewardScreenLambda] (kind 0), moved here unchanged; its case in RewardScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object ReferralInvitePiece {
    fun render(contentItem: Any, onClick: Function0<*>, onAction: Function1<*, *>, onSecondary: Any, onTertiary: Any, onExtra: Function<*>, model: Any, padding: S_2, composer: o, changed: Int) {
        // Skip when the inputs did not change
        if ((changed and 0x11) == 16 && composer.x()) {
            // Unlike the sibling pieces, padding is never passed to f, so the skip depends only on
            // changed and x(): changed 16 with x() true lands here, while 17 renders.
            composer.K()
        } else {
            val modifier = n_2.R
            val scrollModifier = B6.b_2.N(modifier, B6.b_2.D(composer))
            val horizontalAlignment = T0.b_2.n
            val measurePolicy = v_2.a(n0.j_2.c, horizontalAlignment, composer, 48)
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
            w8.e_2.e(2131166029, composer, modifier, composer)
            // The first image gets the 48f a_2.j inset before a_2.d(3.0f), the second gets only
            // a_2.d(3.0f), and both use the same description text.
            l4.j_2.a(
                q0.i_2.j(2131231076, composer, 0), "Invite Friends Get Reward Image",
                androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.a_2.j(modifier, 48f, 0.0f, 2), 3.0f
                ),
                null, null, 0.0f, null, composer, 432, 120
            )
            w8.e_2.e(2131166029, composer, modifier, composer)
            l4.j_2.a(
                q0.i_2.j(2131231075, composer, 0), "Invite Friends Get Reward Image",
                androidx.compose.foundation.layout.a_2.d(modifier, 3.0f), null, null, 0.0f, null, composer, 432,
                120
            )
            w8.e_2.e(2131166022, composer, modifier, composer)
            val title = l0_2.i(2131952076, composer)
            val titleStyle = (composer.k(O4_2.a) as N4_2).k
            v4_2.b(
                title,
                androidx.compose.foundation.layout.a_2.j(modifier, q0.o.c(2131166022, composer), 0.0f, 2),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                65532
            )
            w8.e_2.e(2131166027, composer, modifier, composer)
            // The "buttonLearnMore" tag and the 28f d_2.e size apply to the primary button, which
            // receives onClick directly, with no G()/a0 wrapper.
            val buttonModifier = l4.j_2.v(
                androidx.compose.foundation.layout.d_2.e(modifier, 28f), "buttonLearnMore"
            )
            val buttonText = l0_2.i(2131952087, composer)
            AppButtons.primaryButton(
                buttonModifier, AppButtonDefaults.primaryColors(composer), false, buttonText, null, 0, false,
                onClick, composer, 0, 116
            )
            w8.e_2.e(2131166022, composer, modifier, composer)
            val secondaryAction = onSecondary as Function0<*>
            // All four casts run before the call, so any of these arguments that is not a
            // Function0 throws before referralActions runs.
            ReferralComponents.referralActions(
                contentItem as Function0<*>, secondaryAction, onTertiary as Function0<*>,
                onExtra as Function0<*>, composer, 0
            )
            w8.e_2.e(2131166026, composer, modifier, composer)
            val referralCode = (model as ReferralUiState).referralCode
            // A null referralCode falls back to an empty string, and onAction is passed on
            // unwrapped.
            ReferralComponents.referralCodeSection(referralCode ?: "", onAction, composer, 0)
            l4.g_2.c(composer, androidx.compose.foundation.layout.d_2.e(modifier, 85f))
            // p(true) closes the group opened by U() above, after the trailing 85f block.
            composer.p(true)
        }
    }
}
