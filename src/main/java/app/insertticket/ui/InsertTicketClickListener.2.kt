package app.insertticket.ui

import app.select_location.SelectLocationFragment

// Kind 0 of InsertTicketClickListener (the plate mode's location field opens the location picker), moved here
// unchanged until app.select_location.SelectLocationFragment compiles; then it goes back into the when.
private class InsertTicketClickListenerMovedKinds(private val fragment: InsertTicketFragment, private val kind: Int) {
    fun onClick() {
        when (kind) {
            0 -> {
                SelectLocationFragment().also {
                    it.onLocationSelected = InsertTicketActions(fragment, 1)
                }.show(fragment.childFragmentManager, "Qc.i")
            }

        }
    }
}
