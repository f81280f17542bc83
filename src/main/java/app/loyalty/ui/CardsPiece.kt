/*
 * Renders the loyalty cards part as a run of calls. Two CardsSection blocks of kinds 0 and 1 share
 * one state and event callback, and each is preceded by l4.g_2.c with resource 2131166029;
 * w8.e_2.e then comes before the footer block from CardsSingletons.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import androidx.compose.foundation.layout.d_2
import cards.CardsSection
import cards.CardsSingletons
import cards.CardsUiState

/** Piece of [ComposeBlock] (kind 1), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object CardsPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // For example, changed 16 with composer.x() true runs only composer.K(), while changed
            // 17 masks to 17 and draws everything.
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                val cardsState = first as CardsUiState
                val onEvent = second as Function1<*, *>
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-1033145180, CardsSection(cardsState, onEvent, 0), composer), composer, 12582912, 127)
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(874651099, CardsSection(cardsState, onEvent, 1), composer), composer, 12582912, 127)
                w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, CardsSingletons.footer, composer, 12582912, 127)
            }
            Unit
        }
    }
}
