package selectvehicle

import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SelectLocationBinding

/**
 * Row holder of the vehicle picker's list (binding kind 20).
 */
class SelectVehicleHolder(val binding: SelectLocationBinding) : RecyclerView.ViewHolder(binding.root)
