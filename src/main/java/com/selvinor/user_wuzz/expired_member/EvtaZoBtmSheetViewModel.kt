package com.selvinor.user_wuzz.expired_member

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.member.EvtaZoData
import androidx.lifecycle.MutableLiveData

/**
 * memberData stays null until the activity copies in the intent extra.
 */
class EvtaZoBtmSheetViewModel : ViewModel() {
    val closeEvents = ObservedOnceLiveData<Unit>()
    var memberData: EvtaZoData? = null
    val errorEvents = ObservedOnceLiveData<String>()
    /** memberData.expiryDate (the fee push's ticket uuid) alone, for an auto-pay member: its dialog opens the ticket. */
    val expiryDateLiveData = MutableLiveData<String>()
    /** memberData.displayName and expiryDate (the smart tag's and the ticket's uuids), for a member without auto-pay. */
    val detailsLiveData = MutableLiveData<Pair<String, String>>()
}
