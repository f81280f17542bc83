package app.ui2

import B1.S_2
import C0.N4_2
import C0.O4_2
import C0.v4_2
import androidx.compose.runtime.Composer as o
import app.accountui.SectionTitle
import app.onboarding.l0_2

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object SectionTitlePiece {

    /**
     * Section title body. target must be a SectionTitle. Its titleRes is drawn full width with
     * vertical and horizontal padding from dimension resources.
     */
    fun renderSectionTitle(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val title = l0_2.i((target as SectionTitle).titleRes, composer)
            val style: S_2 = (composer.k(O4_2.a) as N4_2).c
            v4_2.b(
                title,
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.d(T0.n_2.R, 1.0f), 0.0f, q0.o.c(2131166022, composer),
                        0.0f, q0.o.c(2131166027, composer), 5
                    ),
                    q0.o.c(2131166022, composer), 0.0f, 2
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532
            )
        }
        return Unit
    }
}
