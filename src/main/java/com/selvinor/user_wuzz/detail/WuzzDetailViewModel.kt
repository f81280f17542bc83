package com.selvinor.user_wuzz.detail

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import lifecycle.MutableLiveData
import lifecycle.ViewModelBase
import app.order.ApiGateway
import app.order.RequestGateway
import app.order.Wuzz
import wuzz.detail.WuzzDetailViewState

class WuzzDetailViewModel(
    val getWuzzDetailUseCase: ApiGateway,
    val cancelWuzzUseCase: ApiGateway,
    val getWuzzMembershipStatusUseCase: RequestGateway,
    val getWuzzStatesUseCase: RequestGateway,
    val getWuzzVehicleTypesUseCase: ApiGateway,
    val updateWuzzStatusUseCase: RequestGateway,
    val updateWuzzPriceUseCase: RequestGateway,
    val updateWuzzTypeUseCase: ApiGateway,
    val cancelWuzzPackagingUseCase: RequestGateway,
    val analyticsService: ProfileTracker
) : ViewModelBase() {

    /**
     * Starts empty and is filled from the screen's intent extras before the first load is
     * launched.
     */
    var wuzzUuid: String = ""

    val refreshTrigger: MutableLiveData<Any?> = MutableLiveData()
    val wuzzSelected: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()

    val stateSelected: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val vehicleTypes: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val priceChanged: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val wuzzType: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val packageCompleted: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val cancelPackaging: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val error: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val success: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()
    val membershipBenefits: ObservedOnceLiveData<Any?> = ObservedOnceLiveData()

    var turnOnEvtaZoAutoPay: Boolean = false
    var ticketUuid: String = ""
    var items: Any = emptyList<Any>()

    // Re-emits the current value so observers run again.
    fun refresh() {
        // A refresh turns auto-pay off, and nothing in this class turns it back on. Only the
        // initial value passed from the screen can be true, so it can apply to the first load at
        // most.
        if (turnOnEvtaZoAutoPay) {
            turnOnEvtaZoAutoPay = false
        }
        // Writing the current value back is what notifies observers; the value itself is not
        // changed.
        refreshTrigger.value = refreshTrigger.value
    }

    companion object {
        @JvmStatic
        fun mapToState(viewModel: WuzzDetailViewModel, model: Wuzz): WuzzDetailViewState {
            return WuzzDetailViewState(
                licensePlate = model.licensePlate,
                smartTagCode = model.smartTagCode,
                uuid = model.uuid,
                vehicleNumber = model.vehicleNumber,
                vehicleType = model.vehicleType,
                isAutoApproveEnabled = model.isAutoApproveEnabled,
                isMember = model.isMember,
                isMembershipPaymentEnabled = model.isMembershipPaymentEnabled,
                membershipApprovalDate = model.membershipApprovalDate,
                membershipPaymentDate = model.membershipPaymentDate,
                autoApprovalEnabled = model.autoApprovalEnabled,
                autoPaymentEnabled = model.autoPaymentEnabled,
                shippingMethod = model.shippingMethod,
                shippingName = model.shippingName,
                shippingStatus = model.shippingStatus,
                trackingId = model.trackingId,
                membershipExpiryDate = model.membershipExpiryDate,
                smartTagUuid = model.smartTagUuid,
                smartTagType = model.smartTagType,
                operatorName = model.operatorName
            )
        }
    }
}
