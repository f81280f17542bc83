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
import evtazo.EvtaZoBtmSheetFragment
import kotlinx.coroutines.launch

/**
 * The Wuzz detail screen's clicks and view-model observers, one class for all, picked by [kind]:
 * 2/3 the auto-approve/auto-pay rows (as their switch), 4 the time-info row, 5 the tag action (activate,
 * deactivate, reactivate by its status), 10 an error, 11 loading, 12 auto-pay to turn on after an expired
 * membership (the expired-member sheet), 13/16 a switch to turn on once its terms are accepted (auto-pay/auto-approve: their sheet, whose
 * confirm comes back as 19/18), 14 the ticket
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
            // Opened to turn auto-pay on for an expired membership's ticket: the expired-member sheet, with the date
            // the auto-pay terms were accepted on; its confirm says whether they still have to be accepted (ticked).
            12 -> if (activity.supportFragmentManager.findFragmentByTag(EvtaZoBtmSheetFragment::class.java.name) == null) {
                EvtaZoBtmSheetFragment().apply {
                    expiryDate = viewModel.refreshTrigger.value?.tncAutoPaySelvinorDate ?: ""
                    expiryListener = { accept ->
                        viewModel.viewModelScope.launch {
                            if (accept == true) viewModel.AutoPayToggleAction2()
                            viewModel.autoPayToggleAction(true)
                        }
                    }
                }.show(activity.supportFragmentManager, EvtaZoBtmSheetFragment::class.java.name)
            }
            // The setting's terms sheet: the date they were accepted on (none yet: the box must be ticked first);
            // confirming it comes back as kind 18 (auto-approve) / 19 (auto-pay) with true.
            13, 16 -> if (activity.supportFragmentManager.findFragmentByTag(EvtaZoBtmSheetFragment::class.java.name) == null) {
                EvtaZoBtmSheetFragment().apply {
                    expiryDate = (value as? Pair<*, *>)?.first as String? ?: ""
                    autoPayState = kind == 13
                    onDismissCallback = WuzzDetailCallback(this@WuzzDetailCallback.activity, if (kind == 16) 18 else 19)
                }.show(activity.supportFragmentManager, EvtaZoBtmSheetFragment::class.java.name)
            }
            18, 19 -> if (value == true) viewModel.viewModelScope.launch {
                val state = viewModel.refreshTrigger.value
                // Terms not accepted yet (no date): accepting them comes first.
                if ((if (kind == 18) state?.tncAutoApprovedDate else state?.tncAutoPaySelvinorDate).isNullOrEmpty()) {
                    if (kind == 18) viewModel.AutoApproveToggleAction2() else viewModel.AutoPayToggleAction2()
                }
                if (kind == 18) viewModel.autoApproveToggleAction(true) else viewModel.autoPayToggleAction(true)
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
