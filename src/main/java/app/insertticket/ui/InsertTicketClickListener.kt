package app.insertticket.ui

import android.view.View
import selectvehicle.SelectVehicleFragment

// Opens the location or vehicle picker, picked by kind.
internal class InsertTicketClickListener(
    private val fragment: InsertTicketFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 opens the location picker and any other kind opens the vehicle picker. The choice
        // comes back through InsertTicketActions kind 1 or 5.
        when (kind) {
            0 -> {
                // The location picker (app.select_location.SelectLocationFragment) is not in the build yet:
                // its kind-0 body waits in InsertTicketClickListener.2.kt.
            }

            else -> {
                SelectVehicleFragment().also {
                    it.itemClickListener = InsertTicketActions(fragment, 5)
                }.show(fragment.childFragmentManager, "SelectVehicleFragment")
            }
        }
    }
}
