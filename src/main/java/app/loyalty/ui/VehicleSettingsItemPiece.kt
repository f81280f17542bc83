/*
 * Draws kind 18's content, a settings list built from the state's vehicles, handing it the given
 * callback.
 */
package app.loyalty.ui

import G0.o
import components.VehicleSettingsComponents
import vehiclesettings.VehicleSettingsUiState

/** Piece of [ComposeBlock] (kind 18), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object VehicleSettingsItemPiece {
    fun vehicleSettingsItem(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // Draws only unless the masked change bits equal 16 and composer.x() holds.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            VehicleSettingsComponents.settingsList((first as VehicleSettingsUiState).vehicles, second as Function1<*, *>, composer, 0)
        }
        return Unit
    }
}
