/*
 * Shows the vehicle input sheet with the current text from the state holder in second, which may
 * be null. Its submit callback is a TargetAction(viewModel, 5) over the
 * SelectVehicleViewModelCompose in first.
 */
package app.loyalty.ui

import G0.g0_2
import G0.o
import binding.TargetAction
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import components.VehicleInputSheet

/** Piece of [ComposeBlock] (kind 25), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object VehicleInputSheetPiece {
    fun vehicleInputSheetContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val input = (second as g0_2).value as String?
            composer.Q(1845086164)
            val viewModel = first as SelectVehicleViewModelCompose
            val changedModel = composer.h(viewModel)
            var remembered = composer.G()
            // The callback is rebuilt only when composer.h(viewModel) returns true or composer.G()
            // yields G0.k_2.a, so a different view model gets a fresh callback.
            if (changedModel || remembered === G0.k_2.a) {
                remembered = TargetAction(viewModel, 5)
                composer.a0(remembered)
            }
            val onSubmit = remembered as Function2<*, *, *>
            composer.p(false)
            VehicleInputSheet.content(input, onSubmit, composer, 0)
        }
        return Unit
    }
}
