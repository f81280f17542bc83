package app.callbacks

import android.widget.CompoundButton
import app.dialog.terms.CouponTermsDialogFragment
import app.dialog2.ChoiceDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import evtazo.EvtaZoBtmSheetFragment
import evtazo.actionButton

/**
 * Multi-purpose [CompoundButton.OnCheckedChangeListener] that dispatches to different
 * behaviours based on a [kind] tag: enable or disable a button when a checkbox changes,
 * store the check state, or forward it to another listener.
 */
class CheckedChangeListener(
    val owner: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each kind casts owner to a fixed type, so a listener built with a mismatched kind and owner
     * throws ClassCastException on the first change.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            // Enable the action button when the checkbox is checked (WuzzQrOutFragment2).
            0 -> {
                val b = owner as WuzzQrOutFragment2
                // binding is null after the fragment's onDestroyView, so a change arriving then
                // throws here.
                val binding = b.binding!!
                val materialButton = binding.actionButton as MaterialButton
                materialButton.setEnabled(checked)
            }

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

            // Store the check state on the dialog (ChoiceDialogFragment).
            2 -> {
                (owner as ChoiceDialogFragment).checked = checked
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

            // Kinds 1 (a left-out dialog), 4 (a Chip's own listener, a field of Material's under a shrunken
            // name) and 5 (the old payment panel, left out) are in CheckedChangeListener.2.kt.
            else -> throw IllegalArgumentException("no listener of kind $kind in the build")
        }
    }
}
