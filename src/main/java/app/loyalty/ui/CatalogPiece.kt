/*
 * Renders the kind 20 content of ComposeBlock from a CatalogUiState. While isLoading is true it
 * shows only LoadingPlaceholder; otherwise it lays out a grid through l4.j_2.b, whose content
 * lambda is a LazyContentBuilder kept across passes. The skip test on changed decides whether
 * anything is emitted at all.
 */
package app.loyalty.ui

import G0.o
import T0.n_2
import androidx.compose.foundation.layout.d_2
import catalog.CatalogUiState
import listing.LazyContentBuilder
import widgets.LoadingPlaceholder

/** Piece of [ComposeBlock] (kind 20), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object CatalogPiece {
    /**
     * Content for kind 20. first must be a CatalogUiState and second a Function1.
     */
    fun catalogContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // With changed 16 the mask gives 16, so if composer.x() is true only K() runs. With 17 the
        // mask gives 17, and the content is emitted.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val uiState = first as CatalogUiState
            if (uiState.isLoading) {
                composer.Q(-2113940367)
                LoadingPlaceholder.placeholder(0, composer)
                composer.p(false)
            } else {
                composer.Q(-1107507984)
                val columns = p0.a_2(5)
                val modifier = d_2.c(n_2.R, 1.0f)
                val spacing = n0.j_2.g(q0.o.c(2131165761, composer))
                composer.Q(-2113923854)
                val changedState = composer.h(uiState)
                val onSelect = second as Function1<*, *>
                val changedAny = changedState or composer.f(onSelect)
                var remembered = composer.G()
                // The builder captures uiState and onSelect, so it is remade and handed to a0 when
                // either one reports a change, or when G() returned the empty marker. Otherwise
                // the value from G() is reused.
                if (changedAny || remembered === G0.k_2.a) {
                    remembered = LazyContentBuilder(19, uiState, onSelect)
                    composer.a0(remembered)
                }
                val gridContent = remembered as Function1<*, *>
                composer.p(false)
                l4.j_2.b(columns, modifier, null, null, false, spacing, null, null, false, gridContent, composer, 48, 476)
                composer.p(false)
            }
        }
        return Unit
    }
}
