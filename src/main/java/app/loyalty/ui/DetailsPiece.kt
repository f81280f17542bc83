/*
 * Renders the kind 2 content of ComposeBlock. It is a column holding a header card and a details
 * section card, with a spacer between them, and it sits below the top padding inset plus a
 * dimension resource. first must be a DetailsUiState and second a Function1. Both cards receive
 * the same onEvent, and only the section card gets the state.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import T0.r_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import cards.HeaderContent
import content.SectionContent
import details.DetailsUiState
import n0.S_2

/** Piece of [ComposeBlock] (kind 2), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object DetailsPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val padding = p1 as S_2
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // When changed has no bits in 6, 4 or 2 is added from composer.f(padding). From 16,
            // the result 20 masks to 16 and renders, while 18 masks to 18 and skips when
            // composer.x() is true.
            if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                val top = padding.c()
                // Only the top side is offset: the inset from padding.c() is added to the resource
                // dimension, and the left, right and bottom stay 0.
                val modifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166029, composer) + top, 0.0f, 0.0f, 13)
                val columnPolicy = n0.v_2.a(n0.j_2.c, startAlignment, composer, 0)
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
                G0.v_2.B(composer, columnPolicy, s1.l_2.f)
                G0.v_2.B(composer, localMap, s1.l_2.e)
                val setKeyHash = s1.l_2.g
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                G0.v_2.B(composer, materialized, s1.l_2.d)
                val onEvent = second as Function1<*, *>
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(1222344099, HeaderContent(1, onEvent), composer), composer, 12582912, 127)
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-2087808422, SectionContent(2, first as DetailsUiState, onEvent), composer), composer, 12582912, 127)
                composer.p(true)
            }
            Unit
        }
    }
}
