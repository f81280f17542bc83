package com.selvinor.wuzz_approval

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.ProfileRepository
import app.analytics.ProfileTracker
import app.approval.ApprovalRequiredData
import app.dialog.ObservedOnceLiveData
import app.order.ApiGateway
import app.order.RequestGateway
import app.renberia.exit.rejectExitFlow
import kotlinx.coroutines.launch

class GarnoVelViewModel(
    val pago: ApiGateway,
    val togglePromoChanged: RequestGateway,
    val updateAuthCheckSuccess: ApiGateway,
    val uploadProfile: RequestGateway,
    val password: ProfileRepository,
    val sellerTag: ProfileTracker
) : ViewModel() {
    var isLoading: Boolean = false
    var data: ApprovalRequiredData? = null

    /** The names the exit flows (app.renberia.exit) use for the screen's data and the use cases above. */
    val garnoVelRequiredData: ApprovalRequiredData get() = data!!
    val resourceProvider: ProfileTracker get() = sellerTag
    val userRepository: ApiGateway get() = updateAuthCheckSuccess
    val tokenStore: RequestGateway get() = uploadProfile

    /**
     * toastEvents is a plain MutableLiveData, so a newly attached observer receives the last value
     * again, for example after the activity is recreated. The other states use
     * ObservedOnceLiveData.
     */
    val toastEvents: MutableLiveData<Unit?> = MutableLiveData()
    val loadingState: ObservedOnceLiveData<Boolean> = ObservedOnceLiveData()
    val errorMessage: ObservedOnceLiveData<String?> = ObservedOnceLiveData()
    val successMessage: ObservedOnceLiveData<String?> = ObservedOnceLiveData()
    val dataState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val rejectState: ObservedOnceLiveData<Unit?> = ObservedOnceLiveData()
    val approveState: ObservedOnceLiveData<Unit?> = ObservedOnceLiveData()
    val confirmState: ObservedOnceLiveData<ApprovalRequiredData?> = ObservedOnceLiveData()
    val navigateState: ObservedOnceLiveData<Unit?> = ObservedOnceLiveData()
    val resultState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val dialogState: ObservedOnceLiveData<String?> = ObservedOnceLiveData()
    val titleState: ObservedOnceLiveData<String?> = ObservedOnceLiveData()
    val bodyState: ObservedOnceLiveData<String?> = ObservedOnceLiveData()
    val buttonState: ObservedOnceLiveData<Unit?> = ObservedOnceLiveData()
    val visibilityState: ObservedOnceLiveData<Boolean> = ObservedOnceLiveData()
    val toastState: ObservedOnceLiveData<Unit?> = ObservedOnceLiveData()
    val closeState: ObservedOnceLiveData<Unit?> = ObservedOnceLiveData()

    /**
     * The flow runs in viewModelScope, so it is cancelled when this ViewModel is cleared. A null
     * approvalRequiredData is passed through to RejectExitFlow unchanged.
     */
    fun submitApproval(approvalRequiredData: ApprovalRequiredData?) {
        viewModelScope.launch { rejectExitFlow(approvalRequiredData, this@GarnoVelViewModel) }
    }
}
