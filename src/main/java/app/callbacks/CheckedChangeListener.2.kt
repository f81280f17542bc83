package app.callbacks

// Kinds 4 and else of CheckedChangeListener, moved out of CheckedChangeListener.kt unchanged: kind 4 reads Chip.c0 (a
// Material field under a shrunken name), else the left-out app.selectpayment.SelectPaymentFragment. This file stays
// out of the build.

import android.widget.CompoundButton
import app.selectpayment.SelectPaymentFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

private class CheckedChangeListenerMovedKinds(val owner: Any, val kind: Int) {
    fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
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
