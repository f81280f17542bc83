/*
 * No-argument action for GarnoVelActivity whose behaviour is chosen by kind. Kind 0 and any
 * unmatched kind navigate back, kind 1 clears the approval sheet state, and kind 2 reads the
 * approval data from the launch intent again and resubmits it. GarnoVelEventHandler passes these
 * instances as dialog and sheet listeners.
 */
package app.renberia.exit

import android.os.Build
import android.os.Parcelable
import app.approval.ApprovalRequiredData
import com.selvinor.wuzz_approval.GarnoVelActivity

internal class GarnoVelCallback(
    private val activity: GarnoVelActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.navigateBack()
            }
            1 -> { val viewModel = activity.viewModel
                // Null marks the detail sheet as gone; GarnoVelEventHandler kind 14 ignores null,
                // so no sheet is reopened.
                viewModel.approveState.value = null
                if (viewModel.isLoading) {
                    viewModel.buttonState.value = Any()
                }
            }
            2 -> { val viewModel = activity.viewModel
                val intent = activity.intent
                // The typed getParcelableExtra overload is only available from API 33
                val approvalRequiredData = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("SmartTagApprovalRequiredData", ApprovalRequiredData::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("SmartTagApprovalRequiredData") as? ApprovalRequiredData
                }
                // A missing or wrongly typed extra reaches submitApproval as null.
                viewModel.submitApproval(approvalRequiredData)
            }
            else -> {
                // Kind 3, which GarnoVelEventHandler uses as the reject dialog's dismiss listener,
                // ends up here.
                activity.navigateBack()
            }
        }
    }
}
