/*
 * Renders the VehicleListUiState in first. While it is loading, a loading widget is shown.
 * Otherwise an optional error banner is followed by the list, whose content is a
 * LazyContentBuilder over the state and the select callback in second.
 */
package app.loyalty.ui

import G0.o
import T0.n_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import components.VehicleWidgets
import listing.LazyContentBuilder
import vehicles.VehicleListUiState

/** Piece of [ComposeBlock] (kind 16), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object VehicleListPiece {
    fun vehicleListContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val uiState = first as VehicleListUiState
            // Loading takes precedence: while isLoading is true neither the banner nor the list is
            // shown, whatever hasError holds.
            if (uiState.isLoading) {
                composer.Q(564604300)
                VehicleWidgets.loading(0, composer)
                composer.p(false)
            } else {
                composer.Q(322928133)
                composer.Q(564606494)
                // An error does not replace the list; with hasError true both the banner and the
                // list are rendered.
                if (uiState.hasError) {
                    VehicleWidgets.errorBanner(0, composer)
                }
                composer.p(false)
                val modifier = d_2.c(n_2.R, 1.0f)
                val contentPadding = a_2.a(0.0f, q0.o.c(2131166029, composer), 1)
                val spacing = n0.j_2.g(q0.o.c(2131166029, composer))
                composer.Q(564619459)
                val changedState = composer.h(uiState)
                val onSelect = second as Function1<*, *>
                // Both checks run because or does not short-circuit. The LazyContentBuilder(17,
                // uiState, onSelect) is rebuilt when either reports a change or composer.G()
                // yields G0.k_2.a.
                val changedAny = changedState or composer.f(onSelect)
                var remembered = composer.G()
                if (changedAny || remembered === G0.k_2.a) {
                    remembered = LazyContentBuilder(17, uiState, onSelect)
                    composer.a0(remembered)
                }
                val listContent = remembered as Function1<*, *>
                composer.p(false)
                I8.j_2.e(modifier, null, contentPadding, false, spacing, null, null, false, listContent, composer, 6, 234)
                // Closes the group opened with key 322928133. The earlier composer.p(false) calls
                // closed the banner group and the remember group.
                composer.p(false)
            }
        }
        return Unit
    }
}
