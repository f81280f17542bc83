/*
 * Shows a selectable list of the vehicles in the VehicleListUiState held by second. The select
 * callback is a VehicleListAction(activity, 2) built over the VehicleListActivity in first.
 */
package app.loyalty.ui

import G0.g0_2
import G0.o
import T0.n_2
import com.selvinor.user_vehicle.VehicleListActivity
import components.VehicleWidgets
import vehicles.VehicleListAction
import vehicles.VehicleListUiState

/** Piece of [ComposeBlock] (kind 14), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object VehicleSelectionPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                // second must hold a VehicleListUiState; vehicles is read from its current value
                // on every pass that builds the content.
                val vehicles = ((second as g0_2).value as VehicleListUiState).vehicles
                composer.Q(1540018308)
                val activity = first as VehicleListActivity
                val changedActivity = composer.h(activity)
                var remembered = composer.G()
                // The callback is rebuilt only when composer.h(activity) returns true or the value
                // from composer.G() is identical to emptySlot.
                if (changedActivity || remembered === emptySlot) {
                    remembered = VehicleListAction(activity, 2)
                    composer.a0(remembered)
                }
                val onSelect = remembered as Function1<*, *>
                composer.p(false)
                VehicleWidgets.selectionList(vehicles, onSelect, composer, 0)
            }
            Unit
        }
    }
}
