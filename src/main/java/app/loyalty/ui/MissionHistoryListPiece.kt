/*
 * Casts p1, p2 and p3 to a padding, a composer and change flags. Unless the skip test passes, it
 * wraps a MissionHistoryContent in O0.h_2.b and hands that to K3_2.a. The MissionHistoryContent is
 * built from padding.c(), first and second.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import missionhistory.MissionHistoryContent
import n0.S_2

/** Piece of [ComposeBlock] (kind 8), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object MissionHistoryListPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val padding = p1 as S_2
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // When bits 1–2 of changed are clear, they are filled from composer.f(padding): 4 if
            // it reports true, else 2. Changed 16 with f false gives 18, and 18 masked with 0x13
            // stays 18, so composer.x() decides. Changed 16 with f true gives 20, which masks to
            // 16, so the content is always built.
            if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                val top = padding.c()
                K3_2.a(
                    null, null, 0L, 0L, 0.0f, 0.0f, null,
                    O0.h_2.b(1474539298, MissionHistoryContent(top, first as Y2.b_2, second as Function1<*, *>), composer),
                    composer, 12582912, 127
                )
            }
            Unit
        }
    }
}
