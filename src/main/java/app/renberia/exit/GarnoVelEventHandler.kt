/*
 * Single-argument observer for GarnoVelActivity that turns view-model events into UI actions, with
 * kind choosing the event and p1 carrying its payload. Payloads are cast unchecked per kind, so
 * each instance must only receive values of its kind's type or it throws ClassCastException.
 * Follow-up actions such as retrying the approval, clearing the sheet state or navigating back are
 * delegated to GarnoVelCallback. Kind 12 publishes sheet data to approveState, which kind 14 then
 * shows as a bottom sheet. Before leaving for the payment, approved or declined screen, the
 * countdown is always cancelled.
 */
package app.renberia.exit

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.approval.ApprovalRequiredData
import app.charging.session.ActivityCountDownTimer
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.ui3.LoadingDialogHelper
import com.google.android.material.textview.MaterialTextView
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import com.selvinor.parking_ticket_receipt.declined.ParkingTicketPaymentDeclinedActivity
import com.selvinor.wuzz_approval.R
import com.selvinor.wuzz_approval.GarnoVelActivity
import kotlinx.coroutines.launch
import parcel.viewdata.ParkingTicketReceiptUiState
import app.callbacks.MultiActionFunction
import app.common.showUiState
import app.payment4.PaymentError
import garnovel.WuzzDetailApprovalBottomSheetRequiredData
import garnovel.WuzzDetailApprovalBottomSheet
import exitgate.ExitGatePhotoModel

internal class GarnoVelEventHandler(
    private val activity: GarnoVelActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val viewModel = activity.viewModel
                val intent = activity.intent
                // The typed getParcelableExtra overload is only available from API 33
                val approvalRequiredData = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("SmartTagApprovalRequiredData", ApprovalRequiredData::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("SmartTagApprovalRequiredData") as? ApprovalRequiredData
                }
                // The flow runs in viewModelScope, so it is tied to the view model's lifetime
                // rather than the activity's; null approval data is passed through as is.
                viewModel.viewModelScope.launch(block = AllowExitFlow(approvalRequiredData, viewModel, null))
            }
            1 -> { val fragmentManager = activity.supportFragmentManager
                val string = activity.getString(R.string.error_card_failure)
                val string2 = activity.getString(R.string.try_again_text)
                val string3 = activity.getString(R.string.cancel)
                val callback = GarnoVelCallback(activity, 2)
                val value = activity.getString(R.string.dialog_yes_button)
                // The tag check keeps a second retry dialog from stacking on one already showing;
                // the lookup and show must use the same tag.
                if (fragmentManager.findFragmentByTag("F8.w") == null) {
                    val dialog = AlertDialogFragment()
                    dialog.title = string
                    dialog.message = string2
                    dialog.positiveText = string3
                    dialog.negativeText = value
                    dialog.imageContent = null
                    dialog.imageAnimation = null
                    dialog.dismissListener = null
                    dialog.isDismissAfterOkClick = true
                    dialog.isDialogCancelable = true
                    // Only the positive button has an action. It runs GarnoVelCallback kind 2,
                    // which reads the intent extra again and resubmits the approval.
                    dialog.okListener = callback
                    dialog.cancelListener = null
                    dialog.show(fragmentManager, "F8.w")
                }
            }
            // The payload has the same order as the Triple checkWuzzExit puts in bodyState:
            // payment method, redirect URL, ticket UUID. The second element, string5, is therefore
            // passed first to start.
            2 -> { val (string4, string5, string6) = p1 as Triple<String, String, String>
                activity.cancelCountDown()
                ParkingTicketPaymentActivity.start(activity, string5, string4, ticketUuid = string6)
            }
            3 -> { val p0 = p1 as ParkingTicketReceiptUiState
                activity.cancelCountDown()
                val intent = Intent(activity, ParkingTicketPaymentApprovedActivity::class.java)
                // NEW_TASK together with CLEAR_TASK starts the receipt as the root of a fresh
                // task, which removes this activity and everything below it from the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("PaymentApprovedData", p0)
                intent.putExtra("IS_EZI", false)
                activity.startActivity(intent)
            }
            4 -> { val p0 = p1 as ParkingTicketReceiptUiState
                activity.cancelCountDown()
                // Unlike the approved path, no IS_EZI extra is added here.
                val intent = Intent(activity, ParkingTicketPaymentDeclinedActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("PaymentDeclinedData", p0)
                activity.startActivity(intent)
            }
            5 -> { val p0 = p1 as Boolean
                LoadingDialogHelper.setLoading(activity.supportFragmentManager, p0, null)
            }
            6 -> {
                activity.finish()
            }
            // A null ErrorInfo2 is passed on unchanged, and DialogHelper decides what to show.
            7 -> { val p0 = p1 as ErrorInfo2?
                DialogHelper.showResultWithDefaults(activity, activity.supportFragmentManager, p0)
            }
            9 -> {
                // The alert's action uses GarnoVelCallback kind 0, which navigates back.
                DialogHelper.showAlertDialog(activity, activity.supportFragmentManager, GarnoVelCallback(activity, 0))
            }
            10 -> { val p0 = p1 as Pair<String, String>?
                if (p0 != null) {
                    val string = p0.first
                    val string2 = p0.second
                    val fragmentManager = activity.supportFragmentManager
                    val animationRes: Int = 2131886095
                    // GarnoVelCallback has no case for kind 3, so dismissing this dialog falls
                    // through to navigateBack.
                    val callback = GarnoVelCallback(activity, 3)
                    // The tag check means a repeated reject event while the dialog is open adds no
                    // second dialog.
                    if (fragmentManager.findFragmentByTag("SmartTagRejectBottomSheet") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = string
                        dialog.message = string2
                        dialog.positiveText = null
                        dialog.negativeText = null
                        dialog.imageContent = null
                        dialog.imageAnimation = animationRes
                        dialog.dismissListener = callback
                        dialog.isDismissAfterOkClick = true
                        dialog.isDialogCancelable = true
                        dialog.okListener = null
                        dialog.cancelListener = null
                        dialog.show(fragmentManager, "SmartTagRejectBottomSheet")
                    }
                }
            }
            11 -> { val viewModel = activity.viewModel
                viewModel.navigateState.value = Any()
            }
            // The first string goes to extraView2 and the second to titleView.
            13 -> { val (string7, string8) = p1 as Pair<String, String>
                (activity.binding.extraView2 as MaterialTextView).text = string7
                (activity.binding.titleView as MaterialTextView).text = string8
            }
            15 -> {
                activity.navigateBack()
            }
            16 -> {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getString(R.string.transaction_timed_out_warning), 0).show()
            }
            // The values 0 and 8 set below are View.VISIBLE and View.GONE, so false removes the
            // icon row from the layout instead of just hiding it.
            17 -> { val p0 = p1 as Boolean
                val value = activity.binding
                (value.iconView as LinearLayout).visibility = if (p0) 0 else 8
            }
            8 -> { val p0 = p1 as PaymentError?
                activity.showUiState(activity.supportFragmentManager, p0, MultiActionFunction(activity, 8))
            }
            12 -> { val viewModel = activity.viewModel
                val requiredData = viewModel.garnoVelRequiredData
                // Null exit images are dropped before each one is wrapped in ExitGatePhotoModel,
                // so an image list holding only nulls yields an empty photo list.
                val photos = ArrayList(requiredData.exitImage.filterNotNull().map { ExitGatePhotoModel(it) })
                val args = WuzzDetailApprovalBottomSheetRequiredData(
                    requiredData.ticketUuid,
                    requiredData.plateNumber,
                    requiredData.exitGateName,
                    requiredData.locationName,
                    requiredData.checkOutTime,
                    photos
                )
                // Publishing the args here is what lets kind 14 show the sheet; that sheet's
                // dismiss callback later resets approveState to null.
                viewModel.approveState.value = args
            }
            // Null is the reset value written by GarnoVelCallback kind 1 and shows nothing.
            14 -> { val code = p1 as WuzzDetailApprovalBottomSheetRequiredData?
                code?.let {
                    val supportFragmentManager = activity.supportFragmentManager
                    val garnoVelCallback = GarnoVelCallback(activity, 1)
                    val wuzzDetailApprovalBottomSheet = WuzzDetailApprovalBottomSheet()
                    wuzzDetailApprovalBottomSheet.requiredData = it
                    wuzzDetailApprovalBottomSheet.dismissListener = garnoVelCallback
                    // The sheet's class name serves as its fragment tag.
                    wuzzDetailApprovalBottomSheet.show(supportFragmentManager, WuzzDetailApprovalBottomSheet::class.java.name)
                }
            }
            18 -> { val p0 = p1 as Long
                // The Long duration starts a new ActivityCountDownTimer, which is stored on the
                // activity; start() runs inside apply before the assignment.
                activity.countDownTimer = ActivityCountDownTimer(p0, activity, 8).apply { start() }
            }
            else -> { val p0 = p1 as Boolean
                // Every kind not matched above, including unused numbers, is treated as a Boolean:
                // true picks the approval heading and false the decline heading.
                val value = activity.binding
                val value2 = if (p0) activity.getString(R.string.wuzz_exit_allow_approval_page_heading) else activity.getString(R.string.wuzz_exit_allow_decline_page_heading)
                (value.subtitleView as MaterialTextView).text = value2
            }
        }
    }
}
