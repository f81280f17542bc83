package app.location.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentSummaryBinding
import app.locationmap.LocationMapUpdateHandler
import app.locationmap.ParkingLocationModel

/**
 * The holder of one parking location card of [LocationAdapter]; a tapped card hands its location to
 * [onLocationClick] (the map screen's selection, [LocationMapUpdateHandler] action 10).
 */
class ExpandableHolderC(
    val binding: PaymentSummaryBinding,
    listener: LocationMapUpdateHandler
) : RecyclerView.ViewHolder(binding.root) {

    val onLocationClick: ((ParkingLocationModel) -> Unit)? = { listener(it) }
}
