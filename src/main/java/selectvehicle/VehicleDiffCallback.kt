/*
 * Compares vehicles by equality for both identity and contents, so any changed field makes
 * DiffUtil treat the row as removed and re-inserted.
 */
package selectvehicle

import androidx.recyclerview.widget.DiffUtil

object VehicleDiffCallback : DiffUtil.ItemCallback<SelectVehicleModel>() {
    override fun areItemsTheSame(
        oldItem: SelectVehicleModel,
        newItem: SelectVehicleModel,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: SelectVehicleModel,
        newItem: SelectVehicleModel,
    ): Boolean = oldItem == newItem
}
