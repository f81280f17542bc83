package app.callbacks

// Kinds 1, 3 (left-out CouponTermsDialogFragment, EvtaZoBtmSheetFragment), 4 and else of CheckedChangeListener, moved out of CheckedChangeListener.kt unchanged: kind 4 reads Chip.c0 (a
// Material field under a shrunken name), else the left-out app.selectpayment.SelectPaymentFragment. This file stays
// out of the build.

import android.widget.CompoundButton
import app.dialog.terms.CouponTermsDialogFragment
import app.selectpayment.SelectPaymentFragment
import com.google.android.material.button.MaterialButton
import evtazo.EvtaZoBtmSheetFragment
import com.google.android.material.chip.Chip

private class CheckedChangeListenerMovedKinds(val owner: Any, val kind: Int) {
    fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            // Enable the action button once hasConsented is set (CouponTermsDialogFragment).
            1 -> {
                val b = owner as CouponTermsDialogFragment
                val consent = b.hasConsented
                // While hasConsented is null, checking the box leaves the button's enabled state
                // unchanged.
                if (consent != null) {
                    val binding = b.binding!!
                    val materialButton = binding.actionButton as MaterialButton
                    materialButton.setEnabled(checked)
                }
            }

            // Enable the action button once autoPayState is set (EvtaZoBtmSheetFragment).
            3 -> {
                val b = owner as EvtaZoBtmSheetFragment
                val withdrawalType = b.autoPayState
                // As with kind 1, nothing changes until autoPayState is set.
                if (withdrawalType != null) {
                    val binding = b.binding!!
                    val materialButton = binding.actionButton as MaterialButton
                    materialButton.setEnabled(checked)
                }
            }

            // Forward to the chip's own listener, if one is set.
            4 -> {
                val outer = owner as Chip
                val other = outer.c0
                if (other != null) {
                    other.onCheckedChanged(button, checked)
                }
            }

            // Pass the check state to the select payment view model (SelectPaymentFragment).
            else -> {
                // Any kind other than 0 to 4 lands here, so owner must be a SelectPaymentFragment.
                val viewModel = (owner as SelectPaymentFragment).getViewModel()
                viewModel.updateChecked(checked)
            }
        }
    }
}
