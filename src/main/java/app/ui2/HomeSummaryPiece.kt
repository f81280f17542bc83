/*
 * Draws the home screen header: a column holding a row with a title and a count, followed by a
 * SectionDivider. Both texts depend on HomeUiState.selectedTab, and the column and row nodes are
 * set up with the same four setters from s1.l_2.
 */
package app.ui2

import C0.N4_2
import C0.O4_2
import C0.v4_2
import androidx.compose.runtime.Composer as o
import X2.O
import app.components.SectionDivider
import app.composenodes.NodeKeyHash
import app.home.HomeUiState
import n0.Z_2
import app.onboarding.l0_2

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object HomeSummaryPiece {

    fun renderHomeSummary(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // Same skip test as the other pieces: if the low two bits of changedArg equal 2 and
        // composer.x() is true, only K() runs.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = T0.n_2.R
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = T0.r_2.d(composer, modifier)
            val nodeFactory = s1.l_2.b
            composer.U()
            // composer.O picks between l(nodeFactory) and d0(); the row below repeats this same
            // sequence.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = s1.l_2.f
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            val setLocals = s1.l_2.e
            G0.v_2.B(composer, columnLocals, setLocals)
            val setKeyHash = s1.l_2.g
            // The key hash setter runs only when O is true or the value from G differs from
            // columnKeyHash.
            if (composer.O || composer.G() != columnKeyHash) {
                NodeKeyHash.apply(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, columnModifier, setModifier)
            // The row fills the full width (1.0f) and is padded by a dimension resource read with
            // q0.o.c.
            val rowModifierSource = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), q0.o.c(2131166022, composer)
            )
            val rowPolicy = Z_2.a(n0.j_2.e, T0.b_2.j, composer, 6)
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = T0.r_2.d(composer, rowModifierSource)
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            G0.v_2.B(composer, rowLocals, setLocals)
            if (composer.O || composer.G() != rowKeyHash) {
                NodeKeyHash.apply(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, rowModifier, setModifier)
            val state = target as HomeUiState
            // Tab 0 gets resource 2131952720 and any other tab gets 2131952698.
            val titleRes = if (state.selectedTab != 0) 2131952698 else 2131952720
            val titleModifier = androidx.compose.foundation.layout.d_2.r(modifier, null, 3)
            val title = l0_2.i(titleRes, composer)
            val typography = O4_2.a
            val titleStyle = (composer.k(typography) as N4_2).j
            v4_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 0, 65020
            )
            val countModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.d_2.r(modifier, null, 3), q0.o.c(2131166027, composer),
                0.0f, 0.0f, 0.0f, 14
            )
            val selectedTab = state.selectedTab
            // Tab 0 shows activeCount, tab 1 historyCount, and any other tab the text "0"; with
            // selectedTab 1 and historyCount 7 the text is "7".
            val count = (if (selectedTab != 0) (if (selectedTab != 1) 0 else state.historyCount) else state.activeCount).toString()
            val countStyle = (composer.k(typography) as N4_2).e
            v4_2.b(
                count, countModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false, 0, 0, null,
                countStyle, composer, 0, 0, 65020
            )
            // The two p(true) calls match the two U() calls in reverse order; SectionDivider sits
            // between them, after the row's texts and before the column's p(true).
            composer.p(true)
            SectionDivider.render(null, 0, 0L, null, composer, 0, 15)
            composer.p(true)
        }
        return Unit
    }
}
