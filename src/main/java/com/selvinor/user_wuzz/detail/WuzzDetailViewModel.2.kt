/*
 * Copies a Wuzz order model into a WuzzDetailViewState field by field through a static companion
 * function. Every field keeps its name.
 */
package com.selvinor.user_wuzz.detail

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import lifecycle.MutableLiveData
import lifecycle.ViewModelBase
import app.order.ApiGateway
import app.order.RequestGateway
import app.order.Wuzz
import wuzz.detail.WuzzDetailViewState

/**
 * The class has no instance state; only the companion's mapper is used.
 */
class WuzzDetailViewModel {
    companion object {
        @JvmStatic
        fun mapToState(viewModel: WuzzDetailViewModel, model: Wuzz): WuzzDetailViewState {
            // Values pass through unchanged, with no conversion or defaults. A field added to Wuzz
            // reaches the view state only if it is added here too.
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
