/*
 * Posts a new object to errorLiveData, then reports the history event.
 */
package app.renberia.list

import com.selvinor.user_wuzz.WuzzListViewModel

internal suspend fun WuzzListViewModel.wuzzListHistoryAction() {
    errorLiveData.value = Any()
    service.fillDeviceInfo("Wuzz order - History", hashMapOf(), true)
}
