package app.renberia.exit

import androidx.lifecycle.viewModelScope
import app.approval.ApprovalRequiredData
import com.selvinor.wuzz_approval.GarnoVelViewModel
import kotlinx.coroutines.launch

/**
 * Tracks the "Allow Exit" event and launches the matching exit coroutine.
 */
suspend fun allowExitFlow(
    approvalData: ApprovalRequiredData?,
    viewModel: GarnoVelViewModel
) {
    // Without approval data, no event is tracked and no exit coroutine starts.
    if (approvalData == null) return

    viewModel.resourceProvider.fillDeviceInfo(
        "Wuzz - Allow Exit",
        hashMapOf(
            "ticketNumber" to (approvalData.wuzzNumber ?: "-"),
            "locationName" to (approvalData.locationName ?: "-"),
            "vehicleNumber" to (approvalData.plateNumber ?: "-"),
            "checkinTime" to (approvalData.checkInTime ?: "-"),
            "checkoutTime" to (approvalData.checkOutTime ?: "-"),
            "vehicleType" to (approvalData.vehicleType ?: ""),
            "totalParkingFee" to (approvalData.totalParkingFee ?: 0)
        ),
        true
    )

    // Membership exits go to the confirm coroutine and all others to the check coroutine. Both are
    // launched without waiting.
    if (approvalData.isMembership) {
        viewModel.viewModelScope.launch {
            ConfirmWuzzExitCoroutine(viewModel)
        }
    } else {
        viewModel.viewModelScope.launch {
            CheckWuzzExitCoroutine(viewModel)
        }
    }
}
