package app.compose

import app.common.util.SdkUtils
import app.core.OtpScreenComponents
import app.runtime.ComposerHelpers
import app.theme.DesignTokens
import C0.N4_2
import C0.O4_2
import C0.c3_2
import C0.v4_2
import n0.Z_2

/**
 * kind 0 takes a Function2 as its first argument and kinds 1 and up take n0.y_2. Any kind above 3
 * builds the card branch.
 */
class CardContentComposable(val text: String, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Row of six OTP digit boxes, each followed by a spacer.
            0 -> {
                p1 as Function2<*, *, *>
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                // This needs bit 0x10 set and bit 0x01 clear. For example, 16 or 48 qualify but 17
                // does not. Only then is composer.x() checked, and if it is true only composer.K()
                // runs.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = T0.n_2.R
                    val outer = androidx.compose.foundation.layout.d_2.q(modifier)
                    val measurePolicy = Z_2.a(n0.j_2.e, T0.b_2.j, composer, 6)
                    val hash = composer.P
                    val locals = composer.m()
                    val inner = T0.r_2.d(composer, outer)
                    val constructor = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, locals, s1.l_2.e)
                    val setHash = s1.l_2.g
                    if (composer.O || composer.G() != hash) {
                        ComposerHelpers.setCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    G0.v_2.B(composer, inner, s1.l_2.d)
                    composer.Q(563369060)
                    // Draws exactly six boxes, indexes 0 to 5, all given the same text. Every box,
                    // including the last, is followed by a dp_6 spacer.
                    for (i in 0 until 6) {
                        OtpScreenComponents.OtpDigitBox(i, text, composer, 0)
                        l4.g_2.c(composer, androidx.compose.foundation.layout.d_2.o(modifier, q0.o.c(R.dimen.dp_6, composer)))
                    }
                    // The false call follows composer.Q(563369060), and the true call comes after
                    // the U/l-or-d0 sequence at the start of this branch.
                    composer.p(false)
                    composer.p(true)
                }
            }
            // Kinds 1 and 2 draw the same thing: full-width text with dp_24 horizontal padding
            // inside a box.
            1, 2 -> {
                p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = T0.n_2.R
                    val box = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                        q0.o.c(R.dimen.dp_24, composer), 0.0f, 2
                    )
                    val measurePolicy = n0.o.e(T0.b_2.e, false)
                    val hash = composer.P
                    val locals = composer.m()
                    val pad = T0.r_2.d(composer, box)
                    val constructor = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, locals, s1.l_2.e)
                    val setHash = s1.l_2.g
                    if (composer.O || composer.G() != hash) {
                        ComposerHelpers.setCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    G0.v_2.B(composer, pad, s1.l_2.d)
                    val textModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val style = (composer.k(O4_2.a) as N4_2).c
                    v4_2.b(text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 65532)
                    composer.p(true)
                }
            }
            // Kind 3 has no trailing composer.p(true) call, unlike kinds 0, 1 and 2, because it
            // does not open a layout with composer.U().
            3 -> {
                p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val textModifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.layout.d_2.c(T0.n_2.R, 1.0f)
                    )
                    val style = (composer.k(O4_2.a) as N4_2).f
                    val color = DesignTokens.colorWhite
                    // The text is aligned with M1.i_2(3), and kind 0 of OtpScreenContent's "didn't
                    // receive" text uses the same value.
                    val align = M1.i_2(3)
                    v4_2.b(text, textModifier, color, 0L, null, null, null, 0L, null, align, 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65016)
                }
            }
            // Card whose content is kind 3.
            else -> {
                p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The content lambda is a new CardContentComposable with kind 3 and the same
                    // text, so the card body shows this text in white.
                    c3_2.b(
                        androidx.compose.foundation.layout.d_2.c(T0.n_2.R, 1.0f),
                        null,
                        c3_2.k(DesignTokens.colorOrange, composer),
                        null,
                        SdkUtils.createPositionInfo(4, DesignTokens.colorWhite),
                        O0.h_2.b(-1295965302, CardContentComposable(text, 3), composer),
                        composer, 196614, 10
                    )
                }
            }
        }
        return Unit
    }
}
