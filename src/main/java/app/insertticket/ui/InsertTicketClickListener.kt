/*
 * A click listener whose kind number picks which picker sheet to open. Kind 0 opens
 * SelectLocationFragment with an InsertTicketActions kind 1 callback. Any other kind opens
 * SelectVehicleFragment with kind 5. Both sheets go on the fragment's child fragment manager, so
 * their results come back to this fragment's view model.
 */
package app.insertticket.ui

import android.view.View
import app.select_location.SelectLocationFragment
import selectvehicle.SelectVehicleFragment

// Opens the location or vehicle picker, picked by kind.
internal class InsertTicketClickListener(
    private val fragment: InsertTicketFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Each click builds a fresh picker and wires its callback before showing it.
                SelectLocationFragment().also {
                    it.onLocationSelected = InsertTicketActions(fragment, 1)
                }.show(fragment.childFragmentManager, "Qc.i")
            }

            else -> {
                SelectVehicleFragment().also {
                    it.itemClickListener = InsertTicketActions(fragment, 5)
                }.show(fragment.childFragmentManager, "SelectVehicleFragment")
            }
        }
    }
}
