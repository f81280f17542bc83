package app.compose.factory

import app.R
import app.dialog.DialogHelper
import app.ui.actions.ParkingSlotAdapter
import app.ui.actions.ParkingSlotModel

/**
 * What the slot picker ([ParkingSlotFragment]) does with a value; [kind] says which: 0 alerts that the location has
 * no kiosk and 1 that the backend refused for too many requests (each when its view-model flag turns true); 2 shows
 * the slots of the picked chip as cards, and a picked card goes to the view model and on to the host (navigation).
 */
class SelectionCallback(private val fragment: ParkingSlotFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                if (value != true) return
                val message = fragment.getString(if (kind == 0) R.string.parking_slot_no_kiosk else R.string.parking_slot_too_many_requests)
                DialogHelper.showMessageDialog(fragment.requireContext(), fragment.childFragmentManager, message)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val slots = value as List<ParkingSlotModel>
                val list = fragment.binding?.rvSlot ?: return
                // The chip is bound again on every redraw: the same page keeps its cards and their pick.
                if ((list.adapter as? ParkingSlotAdapter)?.items === slots) return
                val adapter = ParkingSlotAdapter()
                adapter.items = slots
                adapter.onItemClick = { slot ->
                    fragment.viewModel.slotDialog = slot
                    fragment.navigation?.invoke(slot)
                }
                list.adapter = adapter
            }
            else -> throw IllegalArgumentException("no selection callback of kind $kind")
        }
    }
}
