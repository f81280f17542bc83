package com.selvinor.ev_charging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coupon.CouponItemListener
import evcharging.ChargingQueryRunner
import kotlinx.coroutines.launch
import app.dialog.ObservedOnceLiveData
import app.ui.holder.ServiceHolder

class EvChargingViewModel(
    val queryRunner: ChargingQueryRunner,
    val paymentStore: CouponItemListener,
    val sessionRepository: ChargingQueryRunner,
    val analytics: ServiceHolder
) : ViewModel() {
    val statusEvent = ObservedOnceLiveData()
    val errorEvent = ObservedOnceLiveData()
    val startEvent = ObservedOnceLiveData()
    val stopEvent = ObservedOnceLiveData()

    val timeoutEvent = ObservedOnceLiveData()
    val paymentEvent = ObservedOnceLiveData()
    val receiptEvent = ObservedOnceLiveData()
    val notificationEvent = ObservedOnceLiveData()
    var startTimestamp: Long? = null
    var isRunning = false

    fun updateSession(uuid: String, timeStampTime: Boolean) {
        // Fields change only when this coroutine runs, not on return, and the work is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            if (timeStampTime) {
                startTimestamp = System.currentTimeMillis()
            }
            // Only an empty uuid marks the session not running; "-" or "null" count as running.
            isRunning = uuid.isNotEmpty()
        }
    }
}
