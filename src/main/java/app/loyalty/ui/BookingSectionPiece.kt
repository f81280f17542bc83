/*
 * Renders the booking section. It reads padding, composer and a changed-flags int from the last
 * three arguments, then either calls composer.K() alone or calls K3_2.a with a modifier built from
 * padding.b() and content from SectionContent kind 27 over the booking state and callback.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import androidx.compose.foundation.layout.a_2
import booking.BookingUiState
import content.SectionContent
import n0.S_2

/** Piece of [ComposeBlock] (kind else), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object BookingSectionPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val padding = p1 as S_2
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // When changed has neither bit of 6 set, 4 or 2 is added from composer.f(padding). For
            // example, changed 0 with f true gives 4, and 4 and 0x13 is 0, not 18, so the content
            // is drawn.
            if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                K3_2.a(
                    a_2.l(n_2.R, 0.0f, 0.0f, 0.0f, padding.b(), 7), null, 0L, 0L, 0.0f, 0.0f, null,
                    O0.h_2.b(232536622, SectionContent(27, first as BookingUiState, second as Function0<*>), composer),
                    composer, 12582912, 126
                )
            }
            Unit
        }
    }
}
