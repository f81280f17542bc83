package com.selvinor.user_wuzz.detail

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.order.ApiGateway
import app.order.RequestGateway
import app.order.Wuzz
import wuzz.detail.WuzzModel

class WuzzDetailViewModel(
    val vehicleSource: ApiGateway,
    val statusSource: ApiGateway,
    val refundSource: RequestGateway,
    val detailSource: RequestGateway,
    val cancelUseCase: ApiGateway,
    val extendSource: RequestGateway,
    val ticketSource: RequestGateway,
    val paymentSource: ApiGateway,
    val historySource: RequestGateway,
    val analytics: ProfileTracker
) : ViewModel() {

    /**
     * Starts empty and is filled from the screen's intent extras before the first load is
     * launched.
     */
    var wuzzUuid: String = ""

    val refreshTrigger: MutableLiveData<WuzzModel?> = MutableLiveData()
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

    /** Auto-approve to turn on (its terms' date, true), as the switch listener names it. */
    val statusLiveData get() = stateSelected
    /** Auto-approve to turn off, as the switch listener names it. */
    val messageLiveData get() = wuzzSelected
    /** Auto-pay to turn on (its terms' date, true), as the switch listener names it. */
    val vehicleLiveData get() = wuzzType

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
        /** The detail as the screen shows it: the smart tag, its vehicle, the auto-approve/auto-pay settings and delivery. */
        @JvmStatic
        fun mapToState(viewModel: WuzzDetailViewModel, model: Wuzz): WuzzModel = WuzzModel(
            smartTagIdentifier = model.smartTagIdentifier, smartTagStatus = model.smartTagStatus, uuid = model.uuid,
            vehiclePlateNumber = model.vehiclePlateNumber, vehicleType = model.vehicleType,
            isAutoApproveWuzz = model.isAutoApproveWuzz, smartTagType = model.smartTagType,
            isExpiredMembershipAutoPay = model.isExpiredMembershipAutoPay, tncAutoApprovedDate = model.tncAutoApprovedDate,
            tncAutoPaySelvinorDate = model.tncAutoPaySelvinorDate, canUpdateAutoApprove = model.canUpdateAutoApprove,
            canUpdateAutoPay = model.canUpdateAutoPay, shippingMethod = model.shippingMethod,
            shippingAddress = model.shippingAddress, deliveryStatus = model.deliveryStatus,
            shippingNumber = model.shippingReceiptNumber, estArrival = model.estArrival, smartTagId = model.smartTagId,
            createdFrom = model.createdFrom, operationalHours = model.operationalHours
        )
    }
}
