/*
 * Holds the approval request and the LiveData channels that GarnoVelActivity observes, each bound
 * there to its own handler kind. The exit flows in app.renberia.exit read the request through
 * garnoVelRequiredData and reach the injected gateways, repository and tracker through alias
 * properties. They report back by posting to these channels. submitApproval is the entry point for
 * the "No" answer.
 */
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
    /**
     * Stays null until set, and reading garnoVelRequiredData before that throws
     * NullPointerException from its !! getter.
     */
    var data: ApprovalRequiredData? = null

    /** The names the exit flows (app.renberia.exit) use for the screen's data and the use cases above. */
    var garnoVelRequiredData: ApprovalRequiredData
        get() = data!!
        set(value) { data = value }
    /**
     * Each alias returns the constructor instance it names, so a flow using an alias shares state
     * with one using the original property.
     */
    val resourceProvider: ProfileTracker get() = sellerTag
    val userRepository: ApiGateway get() = updateAuthCheckSuccess
    val tokenStore: RequestGateway get() = uploadProfile

    /**
     * A plain MutableLiveData, unlike the fields below: a new observer, for example after
     * recreation, receives its last value again.
     */
    val toastEvents: MutableLiveData<Pair<String, String>?> = MutableLiveData()
    val loadingState: ObservedOnceLiveData<Boolean> = ObservedOnceLiveData()
    val errorMessage: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val successMessage: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val dataState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val rejectState: ObservedOnceLiveData<Unit?> = ObservedOnceLiveData()
    val approveState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val confirmState: ObservedOnceLiveData<Boolean> = ObservedOnceLiveData()
    val navigateState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val resultState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val dialogState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val titleState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val bodyState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val buttonState: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val visibilityState: ObservedOnceLiveData<Boolean> = ObservedOnceLiveData()
    /**
     * The activity observes this with kind 18, the countdown handler described at countDownTimer.
     */
    val toastState: ObservedOnceLiveData<Long> = ObservedOnceLiveData()
    val closeState: ObservedOnceLiveData<Boolean> = ObservedOnceLiveData()

    /**
     * Runs rejectExitFlow in viewModelScope, so it continues through activity recreation and is
     * cancelled only when the ViewModel is cleared. A null request is passed on unchanged.
     */
    fun submitApproval(approvalRequiredData: ApprovalRequiredData?) {
        viewModelScope.launch { rejectExitFlow(approvalRequiredData, this@GarnoVelViewModel) }
    }
}
