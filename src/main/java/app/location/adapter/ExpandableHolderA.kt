package app.location.adapter

import androidx.recyclerview.widget.RecyclerView
import app.locationmap.LocationMapUpdateHandler
import app.locationmap.ParkingLocationModel
import app.map.internal.ManagedMapView

/**
 * The holder of one parking row of the map's list mode (app.ui.counter.SelectionAdapter); a tapped row hands its
 * location to [onLocationClick] (the map screen's choice, [LocationMapUpdateHandler] action 5), or to nothing when
 * the adapter has no listener.
 */
class ExpandableHolderA(
    val binding: ManagedMapView,
    listener: LocationMapUpdateHandler?
) : RecyclerView.ViewHolder(binding.getRoot()) {

    val onLocationClick: ((ParkingLocationModel) -> Unit)? = listener?.let { handler -> { handler(it) } }
}
