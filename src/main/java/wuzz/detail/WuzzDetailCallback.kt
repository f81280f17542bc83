package wuzz.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.dialog.DialogHelper
import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.selection.SelectableItem
import app.ui.showErrorDialog
import com.selvinor.user_wuzz.R
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import kotlinx.coroutines.launch

/**
 * The Wuzz detail screen's clicks and view-model observers, one class for all, picked by [kind]:
 * 2/3 the auto-approve/auto-pay rows (as their switch), 4 the time-info row, 5 the tag action (activate,
 * deactivate, reactivate by its status), 10 an error, 11 loading, 12 auto-pay to turn on after an expired
 * membership, 13/16 a switch to turn on once its terms are accepted (auto-pay/auto-approve), 14 the ticket
 * whose membership auto-pay is now on, 15 the detail to show, 17 auto-approve to turn off; 0, 1 and 6 are
 * results no view-model action posts.
 */
class WuzzDetailCallback(
    private val activity: WuzzDetailActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val viewModel = activity.viewModel
        val binding = activity.binding
        when (kind) {
            2 -> binding.firstSwitch.performClick()
            3 -> binding.secondSwitch.performClick()
            // The time-info card (app/renberia/timeinfo/WuzzTimeFragment, on the Wuzz ticket screen) needs a check-in
            // time and minutes, which a tag's detail does not hold: the row does nothing here.
            4 -> Unit
            5 -> {
                val state = viewModel.refreshTrigger.value ?: return
                viewModel.viewModelScope.launch {
                    when (state.smartTagStatus) {
                        "ACTIVE" -> {
                            // The reason is chosen among the ones the backend offers (loaded with an active tag).
                            val reasons = (viewModel.items as List<*>).map { it as SelectableItem }
                            AlertDialog.Builder(activity)
                                .setTitle(R.string.wuzz_detail_deactivate)
                                .setItems(reasons.map { it.title }.toTypedArray()) { _, which ->
                                    viewModel.viewModelScope.launch {
                                        viewModel.DeactivateWuzzAction2(state)
                                        viewModel.deactivateWuzzAction(reasons[which].key)
                                    }
                                }
                                .show()
                        }
                        "INACTIVE" -> {
                            viewModel.ReactivateWuzzAction(state)
                            viewModel.ReactivateWuzzAction2()
                        }
                        else -> {
                            viewModel.activateWuzzAnalyticsAction(state)
                            viewModel.activateWuzzAction()
                        }
                    }
                }
            }
            10 -> when (value) {
                is ErrorInfo -> DialogHelper.showMessageDialog(activity, activity.supportFragmentManager, value.message,
                    value.title ?: activity.getString(R.string.wuzz_detail_title))
                is ErrorInfo2 -> showErrorDialog(activity, activity.supportFragmentManager, {}, value)
            }
            11 -> {
                val loading = value == true
                binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                binding.actionButton.isEnabled = !loading
            }
            12 -> viewModel.viewModelScope.launch { viewModel.autoPayToggleAction(true) }
            13, 16 -> confirm(activity.getString(R.string.wuzz_detail_terms)) {
                viewModel.viewModelScope.launch {
                    // Terms not accepted yet (no date): accepting them comes first.
                    if ((value as? Pair<*, *>)?.first.toString().isEmpty()) {
                        if (kind == 16) viewModel.AutoApproveToggleAction2() else viewModel.AutoPayToggleAction2()
                    }
                    if (kind == 16) viewModel.autoApproveToggleAction(true) else viewModel.autoPayToggleAction(true)
                }
            }
            14 -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("TicketUuid", value as String))
                activity.finish()
            }
            15 -> {
                val state = value as WuzzModel? ?: return
                binding.plateNumber.text = state.vehiclePlateNumber
                binding.vehicleType.text = state.vehicleType
                binding.identifier.text = state.smartTagIdentifier
                binding.status.text = state.smartTagStatus
                binding.tagType.text = state.smartTagType
                binding.operationalHours.text = state.operationalHours
                binding.autoApproveDate.text = state.tncAutoApprovedDate
                binding.autoPayDate.text = state.tncAutoPaySelvinorDate
                binding.firstSwitch.isChecked = state.isAutoApproveWuzz == true
                binding.firstSwitch.isEnabled = state.canUpdateAutoApprove
                binding.secondSwitch.isChecked = state.isExpiredMembershipAutoPay == true
                binding.secondSwitch.isEnabled = state.canUpdateAutoPay
                binding.delivery.method.text = state.shippingMethod
                binding.delivery.address.text = state.shippingAddress
                binding.delivery.status.text = state.deliveryStatus
                binding.delivery.number.text = state.shippingNumber
                binding.delivery.arrival.text = state.estArrival
                binding.delivery.createdFrom.text = state.createdFrom
                binding.delivery.tagId.text = state.smartTagId?.toString()
                binding.actionButton.setText(
                    when (state.smartTagStatus) {
                        "ACTIVE" -> R.string.wuzz_detail_deactivate
                        "INACTIVE" -> R.string.wuzz_detail_reactivate
                        else -> R.string.wuzz_detail_activate
                    }
                )
                binding.actionButton.visibility = if (state.smartTagStatus == "WAITING_FOR_PAYMENT") View.GONE else View.VISIBLE
            }
            17 -> confirm(activity.getString(R.string.wuzz_detail_turn_off)) {
                viewModel.viewModelScope.launch { viewModel.autoApproveToggleAction(false) }
            }
        }
    }

    private fun confirm(message: String, onOk: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
