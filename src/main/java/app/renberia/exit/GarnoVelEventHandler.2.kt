package app.renberia.exit

import app.callbacks.MultiActionFunction
import app.common.showUiState
import app.payment4.PaymentError
import garnovel.ApprovalSheetArgs
import garnovel.WuzzDetailApprovalBottomSheet
import exitgate.ExitGatePhotoModel

// The rest of GarnoVelEventHandler (left out): kind 8 (a payment error of the ticket exit, waits on
// app.callbacks.MultiActionFunction and a showUiState with its click), kinds 12 and 14 (the details sheet with
// the exit photos, waits on garnovel.WuzzDetailApprovalBottomSheet / ApprovalSheetArgs and exit-gate photo
// URLs that ApprovalRequiredData does not hold). Put them back into GarnoVelEventHandler's when once they build.
internal fun GarnoVelEventHandler.rest(kind: Int, p1: Any?, activity: com.selvinor.wuzz_approval.GarnoVelActivity) {
        when (kind) {
            8 -> { val p0 = p1 as PaymentError?
                activity.showUiState(activity.supportFragmentManager, p0, MultiActionFunction(activity, 8))
            }
            12 -> { val viewModel = activity.viewModel
                val requiredData = viewModel.garnoVelRequiredData
                // Photo URLs keep their order, each wrapped in ExitGatePhotoModel.
                val photos = requiredData.photoUrls.map { ExitGatePhotoModel(it) }
                val args = ApprovalSheetArgs(
                    requiredData.ticketUuid,
                    requiredData.licensePlate,
                    requiredData.locationName,
                    requiredData.entryTime,
                    requiredData.duration,
                    photos
                )
                viewModel.approveState.value = args
            }
            // A null value shows nothing. Callback kind 1 sets approveState to null when the sheet
            // closes.
            14 -> { val code = p1 as ApprovalSheetArgs?
                code?.let {
                    val supportFragmentManager = activity.supportFragmentManager
                    val garnoVelCallback = GarnoVelCallback(activity, 1)
                    val wuzzDetailApprovalBottomSheet = WuzzDetailApprovalBottomSheet()
                    wuzzDetailApprovalBottomSheet.requiredData = it
                    wuzzDetailApprovalBottomSheet.dismissListener = garnoVelCallback
                    // The class name serves as the fragment tag.
                    wuzzDetailApprovalBottomSheet.show(supportFragmentManager, WuzzDetailApprovalBottomSheet::class.java.name)
                }
            }
        }
}
