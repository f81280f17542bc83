package app.compose.content2

import B1.S_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import T0.n_2
import n0.b0_2
import ui.Spacers
import java.util.Locale

class TextButtonContent(
    @JvmField val text: String,
    @JvmField val withoutPadding: Boolean,
    @JvmField val textAlign: Int,
    @JvmField val style: S_2,
    @JvmField val iconRes: Int?
) : Function3<b0_2, G0.o, Int, Unit> {
    override fun invoke(
        scope: b0_2,
        composer: G0.o,
        p1: Int
    ) {
        if ((p1 and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            // Locale.ROOT keeps the uppercasing the same on every device locale.
            val upperText = text.uppercase(Locale.ROOT)
            val color = (composer.k(w0_2.a) as u0_2).a
            val n3 = n_2.R
            v4_2.b(
                upperText,
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.d_2.r(n3, null, 3),
                    if (withoutPadding) 0.0f else 2.0f,
                    0.0f,
                    2
                ),
                color, 0L, null, null, null, 0L, null, M1.i_2(textAlign), 0L, 0, false, 0, 0,
                null, style, composer, 0, 0, 65016
            )
            val icon = iconRes
            // The spacer and icon are added only when an icon resource is given. Otherwise only
            // the text is drawn.
            if (icon != null) {
                Spacers.spacer(2131166029, composer, n3, composer)
                l4.j_2.a(q0.i_2.j(icon, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
            }
        }
    }
}
