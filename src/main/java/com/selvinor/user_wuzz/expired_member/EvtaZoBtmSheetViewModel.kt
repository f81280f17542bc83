package com.selvinor.user_wuzz.expired_member

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.member.EvtaZoData as ExpiredMemberData
import androidx.lifecycle.MutableLiveData

/**
 * memberData stays null until the activity copies in the intent extra.
 */
class EvtaZoBtmSheetViewModel : ViewModel() {
    val closeEvents = ObservedOnceLiveData<Unit>()
    var memberData: ExpiredMemberData? = null
    val errorEvents = ObservedOnceLiveData<String>()
    /** The expiry date alone, for an auto-pay member. */
    val expiryDateLiveData = MutableLiveData<String>()
    /** The member's name and the expiry date, for a member without auto-pay. */
    val detailsLiveData = MutableLiveData<Pair<String, String>>()
}
