/*
 * Handles the reject-exit action. After an analytics event, it launches a coroutine in
 * viewModelScope that shows loading and sends the reject through userRepository.sendRequest for
 * non-members or tokenStore.sendMessage for members. Success goes to dataState, while Failure goes
 * to resultState and triggers an error analytics event. The function returns as soon as the
 * coroutine is launched.
 */
package app.renberia.exit

import androidx.lifecycle.viewModelScope
import app.approval.ApprovalRequiredData
import app.result.Failure
import app.result.Success
import com.selvinor.wuzz_approval.GarnoVelViewModel
import kotlinx.coroutines.launch

/**
 * Rejects a Wuzz exit (either normal reject or membership-specific reject).
 */
suspend fun rejectExitFlow(
    approvalData: ApprovalRequiredData?,
    viewModel: GarnoVelViewModel
) {
    // Null data ends the flow with no analytics and no request.
    if (approvalData == null) return

    viewModel.resourceProvider.fillDeviceInfo(
        "Wuzz - Reject Exit",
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

    val isMembership = approvalData.isMembership

    viewModel.viewModelScope.launch {
        viewModel.loadingState.setValue(true)

        // The URL comes from the data stored on the view model by loadApprovalData, not from the
        // argument, and a null actionUrl is sent as an empty string.
        val pending = viewModel.garnoVelRequiredData

        val reason = pending.actionUrl ?: ""

        val result =
            if (!isMembership) {
                viewModel.userRepository.sendRequest(reason)
            } else {
                viewModel.tokenStore.sendMessage(reason)
            }

        when (result) {

            is Success -> {
                viewModel.dataState.setValue(result.value)
            }

            is Failure -> {

                // The error's text form feeds the analytics map, while the reason object itself
                // goes to resultState.
                val errorMessage = result.reason.toString()

                viewModel.resultState.setValue(result.reason)

                viewModel.resourceProvider.fillDeviceInfo(
                    "Wuzz - Error",
                    hashMapOf(
                        "page" to "Wuzz exit confirmation page",
                        "errorMessage" to errorMessage,
                        "eventAction" to "Wuzz - Reject Exit"
                    ),
                    true
                )
            }
        }

        viewModel.loadingState.setValue(false)
    }
}
