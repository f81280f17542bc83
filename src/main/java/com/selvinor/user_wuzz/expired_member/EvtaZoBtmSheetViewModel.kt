package com.selvinor.user_wuzz.expired_member

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import memberdata.ExpiredMemberData

/**
 * memberData stays null until the activity copies in the intent extra.
 */
class EvtaZoBtmSheetViewModel : ViewModel() {
    val closeEvents = ObservedOnceLiveData<Unit>()
    var memberData: ExpiredMemberData? = null
    val errorEvents = ObservedOnceLiveData<String>()
}
