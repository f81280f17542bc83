package com.selvinor.wuzz_approval.detail

import app.dialog.ObservedOnceLiveData
import app.order.RequestGateway
import androidx.lifecycle.ViewModel as ViewModelBase

class WuzzDetailApprovalViewModel (
    val requestGateway: RequestGateway
): ViewModelBase() {
    /**
     * Typed as Any, so these events promise observers no particular payload type.
     */
    val chargeapprovedEvent: ObservedOnceLiveData<Any> = ObservedOnceLiveData()

    val chargedeniedUpdateResponseEvent: ObservedOnceLiveData<Any> = ObservedOnceLiveData()

    val topUpmountUpdateResponseEvent: ObservedOnceLiveData<Any> = ObservedOnceLiveData()
}
