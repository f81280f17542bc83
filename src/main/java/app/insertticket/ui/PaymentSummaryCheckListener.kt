package app.insertticket.ui

import android.view.View
import androidx.core.view.isVisible
import databinding.InsertTicketBinding

/**
 * Picks the manual entry sheet's mode when its row is tapped: built (binding, fragment) for the ticket-number row
 * and (fragment, binding) for the plate row. The chosen mode's fields show and the other's hide, and the submit
 * button follows what that mode has been given (a number of six or more characters; a vehicle and a location).
 */
internal class PaymentSummaryCheckListener private constructor(
    private val binding: InsertTicketBinding,
    private val fragment: InsertTicketFragment,
    private val byPlate: Boolean,
) : View.OnClickListener {

    constructor(binding: InsertTicketBinding, fragment: InsertTicketFragment) : this(binding, fragment, false)

    constructor(fragment: InsertTicketFragment, binding: InsertTicketBinding) : this(binding, fragment, true)

    override fun onClick(v: View?) {
        fragment.useManualInput = byPlate
        binding.scanRadio.isChecked = !byPlate
        binding.manualRadio.isChecked = byPlate
        binding.ticketCodeLayout.isVisible = !byPlate
        binding.ticketLayout.isVisible = byPlate
        binding.submitButton.isEnabled =
            if (byPlate) fragment.viewModel.submitEnabled.value == true
            else (binding.ticketCodeInput.text?.length ?: 0) > 5
    }
}
