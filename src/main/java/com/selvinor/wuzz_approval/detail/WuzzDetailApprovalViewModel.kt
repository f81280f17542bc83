/*
 * Holds the observable state behind an approval details sheet: three event holders for charge
 * approval, charge denial and top-up responses, plus LiveData for the exit details, its gate
 * photos and gate name. The class only declares them and sets none of them itself.
 */
package com.selvinor.wuzz_approval.detail

import androidx.lifecycle.MutableLiveData
import app.dialog.ObservedOnceLiveData
import exitgate.ExitGatePhotoModel
import garnovel.WuzzDetailApprovalBottomSheetRequiredData
import app.order.RequestGateway
import androidx.lifecycle.ViewModel

class WuzzDetailApprovalViewModel (
    val requestGateway: RequestGateway
): ViewModel() {
    val chargeapprovedEvent: ObservedOnceLiveData<Any> = ObservedOnceLiveData()

    val chargedeniedUpdateResponseEvent: ObservedOnceLiveData<Any> = ObservedOnceLiveData()

    val topUpmountUpdateResponseEvent: ObservedOnceLiveData<Any> = ObservedOnceLiveData()

    /** The exit shown in the details sheet (garnovel.WuzzDetailApprovalBottomSheet), its gate's photos and name. */
    val detailData = MutableLiveData<WuzzDetailApprovalBottomSheetRequiredData>()
    val exitGatePhotos = MutableLiveData<List<ExitGatePhotoModel>>()
    /**
     * Typed String?, so observers must handle a null gate name.
     */
    val exitGateName = MutableLiveData<String?>()
}
