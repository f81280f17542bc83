/*
 * Casts its untyped arguments, skips the body when the change bits and composer.x() allow it, and
 * otherwise hands K3_2.a a SectionContent built from the form state and callback, moved down by
 * the padding's top value.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import content.SectionContent
import form.FormUiState
import n0.S_2

/** Piece of [ComposeBlock] (kind 19), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object FormPiece {
    fun formContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // When the low bits (changed and 6) are clear, composer.f(padding) adds 4 or 2. For
        // example, changed 16 with f false gives 18, masked by 0x13 still 18, so composer.x()
        // decides. With f true it gives 20, masked to 16, and the body always runs.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val top = padding.c()
            K3_2.a(
                d_2.c(a_2.l(n_2.R, 0.0f, top, 0.0f, 0.0f, 13), 1.0f), null, 0L, 0L, 0.0f, 0.0f, null,
                O0.h_2.b(737679752, SectionContent(11, first as FormUiState, second as Function1<*, *>), composer),
                composer, 12582912, 126
            )
        }
        return Unit
    }
}
