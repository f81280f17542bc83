/*
 * Handles the allow-exit action by recording an analytics event with the stay's details, then
 * starting one exit call on the view model. Membership data goes to confirmWuzzExit and other data
 * to checkWuzzExit, each launched in viewModelScope, so the function returns without waiting for
 * it. AllowExitFlow wraps the function as a suspend (CoroutineScope) -> Unit and ignores both its
 * scope and continuation arguments.
 */
package app.renberia.exit

import androidx.lifecycle.viewModelScope
import app.approval.ApprovalRequiredData
import com.selvinor.wuzz_approval.GarnoVelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tracks the "Allow Exit" event and launches the matching exit coroutine.
 */
suspend fun allowExitFlow(
    approvalData: ApprovalRequiredData?,
    viewModel: GarnoVelViewModel
) {
    // Null data ends the flow with no analytics and no exit call.
    if (approvalData == null) return

    // Missing text fields are sent as "-", a missing vehicleType as "" and a missing fee as 0.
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

    if (approvalData.isMembership) {
        viewModel.viewModelScope.launch {
            viewModel.confirmWuzzExit()
        }
    } else {
        viewModel.viewModelScope.launch {
            viewModel.checkWuzzExit()
        }
    }
}

/** [allowExitFlow] as the screen launches it in the view model's scope (continuation: none). */
class AllowExitFlow(
    private val approvalData: ApprovalRequiredData?,
    private val viewModel: GarnoVelViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = allowExitFlow(approvalData, viewModel)
}
