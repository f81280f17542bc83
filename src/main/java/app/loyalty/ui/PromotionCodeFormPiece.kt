/*
 * Renders the promotion-code form as one column. It holds title 2131952057, B0_2.b bound to the
 * first g0_2 holder, text 2131952055 and a full-width submit button, separated by spacing calls.
 * The button's enabled flag comes from the Boolean inside the second holder. Its click handler is
 * a Be.g_2 object built from the lambda and the first holder, kept across passes until either
 * changes.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.e1_2
import G0.g0_2
import G0.h0_2
import G0.o
import G0.s0_2
import G5.B0_2
import T0.n_2
import T0.q_2
import T0.r_2
import n0.v_2
import n0.x_2
import app.onboarding.l0_2

/** Piece of [LoyaltyScreenLambda] (kind 0), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object PromotionCodeFormPiece {
    fun render(first: Any?, second: Any?, lambda: Function<*>, composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        val composer = composerObject as o
        // Only bits 0–1 of changed are tested. A value of 2 lets composer.x() choose composer.K(),
        // while 0, 1 or 3 always build the form.
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val columnModifier: q_2 = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.a_2.j(modifier, q0.o.c(2131166022, composer), 0.0f, 2),
                0.0f, 0.0f, 0.0f, q0.o.c(2131166022, composer), 7
            )
            val measurePolicy: x_2 = v_2.a(n0.j_2.c, columnAlignment, composer, 0)
            val compoundKeyHash = composer.P
            val localMap: s0_2 = composer.m()
            val materializedModifier: q_2 = r_2.d(composer, columnModifier)
            val nodeFactory: s1.k_2 = s1.l_2.b
            // The column opened here is closed only by the final composer.p(true), after the
            // button, so every element in between belongs to it.
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setCompoundKeyHash: s1.j_2 = s1.l_2.g
            // The key hash is written only when composer.O is true or composer.G() differs from
            // compoundKeyHash.
            if (composer.O || composer.G() != compoundKeyHash) {
                b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            G0.v_2.B(composer, materializedModifier, s1.l_2.d)
            val title = l0_2.i(2131952057, composer)
            val typographyLocal: e1_2 = O4_2.a
            v4_2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(typographyLocal) as N4_2).b, composer, 0, 0, 65534
            )
            // w8.e_2.e with dimension 2131166022 separates each pair of elements, three times in
            // all.
            w8.e_2.e(2131166022, composer, modifier, composer)
            // first must be a g0_2 holder. The same object goes to B0_2.b and into the submit
            // callback.
            val promotionCode = firstValue as g0_2
            B0_2.b(promotionCode, composer, 48)
            w8.e_2.e(2131166022, composer, modifier, composer)
            v4_2.b(
                l0_2.i(2131952055, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, (composer.k(typographyLocal) as N4_2).k, composer, 0, 0, 65534
            )
            w8.e_2.e(2131166022, composer, modifier, composer)
            val buttonModifier: q_2 = l4.j_2.v(
                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                "buttonSubmitPromotionCode"
            )
            val buttonText = l0_2.i(2131952338, composer)
            // second's value must be a Boolean, or the cast throws ClassCastException. It is read
            // again on every pass that is not skipped.
            val enabled = (secondValue as g0_2).value as Boolean
            composer.Q(-1402335915)
            val onSubmit = function as Function1<Any?, Unit>
            // The infix or runs both composer.f checks. The callback is rebuilt when either
            // reports true or the slot still holds G0.k_2.a, and otherwise the stored object is
            // reused.
            val invalid = composer.f(onSubmit) or composer.f(promotionCode)
            var remembered = composer.G()
            if (invalid || remembered === emptyMarker) {
                remembered = Be.g_2(2, onSubmit, promotionCode)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.p(false)
            B6.b_2.e(buttonModifier, buttonText, enabled, null, 0, 0, onClick, composer, 0, 56)
            composer.p(true)
        }
        return Unit
        return Unit
    }
}
