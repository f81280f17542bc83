/*
 * Reacts only after a field's text changes, choosing its target by kind: kind 0 feeds the trimmed
 * text to DownloadHistoryDialogFragment's search enablement, kind 1 stores the text as
 * InvalidTicketDialogFragment's ticket code and rechecks submission, and other kinds enable
 * CancelReasonFragment's confirm button. The stored fragment is cast to the class its kind
 * expects, so a mismatched pair throws ClassCastException; the before and on callbacks do nothing.
 */
package Ad

import F8.FullHeightSheetFragment
import Pc.InvalidTicketDialogFragment
import ae.CancelReasonFragment
import android.text.Editable
import android.text.TextWatcher
import com.selvinor.scan_barcode.invalid_ticket.InvalidTicketViewModel
import app.textutil.StringUtils

class FieldTextWatcher(
    private val fragment: FullHeightSheetFragment,
    private val kind: Int
) : TextWatcher {

    private fun beforeSearchTextChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}
    private fun beforeTicketTextChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}
    private fun beforeReasonTextChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}
    private fun onSearchTextChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}
    private fun onTicketTextChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}
    private fun onReasonTextChanged(start: Int, count: Int, after: Int, text: CharSequence?) {}

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val fragment = fragment as DownloadHistoryDialogFragment
                val vm = fragment.getViewModel()
                vm.updateSearchEnabled(StringUtils.trim(editable.toString()).toString())
            }
            1 -> {
                val fragment = fragment as InvalidTicketDialogFragment
                val vm = fragment.viewModelDelegate.value as InvalidTicketViewModel
                // A null editable is stored as an empty code before updateCanSubmit reads it.
                val query = editable?.toString() ?: ""
                vm.ticketCode = query
                vm.updateCanSubmit()
            }
            else -> {
                val fragment = fragment as CancelReasonFragment
                val binding = fragment.binding
                // Confirm is enabled only when the edited text is non-empty and fragment.reason is
                // also non-empty; with an empty reason it stays disabled whatever is typed.
                val enabled = editable != null && editable.length != 0 && fragment.reason.length > 0
                binding!!.confirmButton.setEnabled(enabled)
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
