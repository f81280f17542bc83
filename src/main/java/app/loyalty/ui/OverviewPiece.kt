/*
 * Lays out the kind 5 screen as a column offset by the padding in p1. The column holds a K3_2
 * block built from HeaderContent over the Function1 in second, a spacer, and then an inner column.
 * The inner column holds three K3_2 blocks built from OverviewSection over the OverviewUiState in
 * first, with indices 0, 1 and 2 and a spacer between each. Both columns are emitted by the same
 * run of composer calls: read P and m(), materialize the modifier, call U(), choose l(factory) or
 * d0() by O, then set the policy, local map, key hash and modifier.
 */
package app.loyalty.ui

import C0.K3_2
import G0.o
import T0.n_2
import T0.r_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import cards.HeaderContent
import n0.S_2
import overview.OverviewSection
import overview.OverviewUiState

/** Piece of [ComposeBlock] (kind 5), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object OverviewPiece {
    /**
     * Always returns Unit. The casts fail unless p1 is an S_2, p2 an o and p3 a Number, and
     * whenever the body runs, second must be a Function1 and first an OverviewUiState.
     */
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val padding = p1 as S_2
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // When bits 0x06 of changed are clear, the state of padding is folded in as 4 if
            // composer.f(padding) is true, else 2. The body is skipped only when the masked result
            // is exactly 18 and composer.x() is true. For example, changed 16 with f false gives
            // 18 and may skip, but with f true it gives 20, masked to 16, so the body runs.
            if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                val top = padding.c()
                // Top padding is the dimension plus padding.c(), bottom padding is
                // padding.b(), and the horizontal sides stay 0.
                val modifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166029, composer) + top, 0.0f, padding.b(), 5)
                val topArrangement = n0.j_2.c
                val columnPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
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
                val setMeasurePolicy = s1.l_2.f
                G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = s1.l_2.e
                G0.v_2.B(composer, localMap, setLocalMap)
                val setKeyHash = s1.l_2.g
                // The key hash is written only when O is true or the value from G() differs from
                // keyHash, so an unchanged node keeps its stored hash.
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = s1.l_2.d
                G0.v_2.B(composer, materialized, setModifier)
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-35807604, HeaderContent(2, second as Function1<*, *>), composer), composer, 12582912, 127)
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                // Only this inner column gets the B6.b_2.N modifier; the header and the spacer
                // after it sit outside it.
                val scrollModifier = B6.b_2.N(modifierCompanion, B6.b_2.D(composer))
                val scrollPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                val scrollKeyHash = composer.P
                val scrollLocalMap = composer.m()
                val scrollMaterialized = r_2.d(composer, scrollModifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, scrollPolicy, setMeasurePolicy)
                G0.v_2.B(composer, scrollLocalMap, setLocalMap)
                if (composer.O || composer.G() != scrollKeyHash) {
                    b4.e_2.B(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
                }
                G0.v_2.B(composer, scrollMaterialized, setModifier)
                // overview is cast once and shared by the three OverviewSection blocks, which
                // differ only in their index and group key.
                val overview = first as OverviewUiState
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(2037330518, OverviewSection(overview, 0), composer), composer, 12582912, 127)
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(1937041983, OverviewSection(overview, 1), composer), composer, 12582912, 127)
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-680901986, OverviewSection(overview, 2), composer), composer, 12582912, 127)
                // The first p(true) closes the scrolling column; the second closes the outer
                // column.
                composer.p(true)
                composer.p(true)
            }
            Unit
        }
    }
}
