/*
 * Stores the data on the view model, waits 100 ms, then publishes to one of two LiveData fields.
 * Setting value requires the main thread.
 */
package evtazo

import kotlinx.coroutines.delay
import app.member.EvtaZoData
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetViewModel

suspend fun EvtaZoBtmSheetViewModel.updateStatus(evtaZoData : EvtaZoData) {
    memberData = evtaZoData
    delay(100L)
    val isAutoPay = memberData?.isAutoPay == true
    if (isAutoPay) {
        expiryDateLiveData.value = memberData?.expiryDate ?: ""
    } else {
        detailsLiveData.value = Pair(memberData?.displayName ?: "", memberData?.expiryDate ?: "")
    }}
