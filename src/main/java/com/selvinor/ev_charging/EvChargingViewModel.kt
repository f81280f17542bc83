package com.selvinor.ev_charging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coupon.CouponItemListener
import evcharging.ChargingQueryRunner
import evcharging.EvChargingInfo
import kotlinx.coroutines.launch
import app.dialog.ObservedOnceLiveData
import app.ui.holder.ServiceHolder
import app.charging.session.SessionStatusLoader
import app.charging.session.ChargeStartRequest

class EvChargingViewModel(
    val queryRunner: ChargingQueryRunner,
    val paymentStore: CouponItemListener,
    val sessionRepository: ChargingQueryRunner,
    val analytics: ServiceHolder
) : ViewModel() {
    val statusEvent = ObservedOnceLiveData<EvChargingInfo>()
    val errorEvent = ObservedOnceLiveData<Triple<Any?, String, String>>()
    val startEvent = ObservedOnceLiveData<Boolean>()
    val stopEvent = ObservedOnceLiveData<Any?>()

    val timeoutEvent = ObservedOnceLiveData<Any?>()
    val paymentEvent = ObservedOnceLiveData<Boolean>()
    val receiptEvent = ObservedOnceLiveData<Boolean>()
    val notificationEvent = ObservedOnceLiveData<Boolean>()
    var startTimestamp: Long? = null
    var isRunning = false
    /** What is left of the refresh countdown (ActivityCountDownTimer kind 0 keeps it); a resumed screen counts on from it. */
    var remainingMillis: Long? = null
    /** The countdown to resume with (ChargeDurationLoader): the remaining time, null before the first countdown. */
    val sessionId: Long? get() = remainingMillis

    fun updateSession(uuid: String, timeStampTime: Boolean) {
        // Fields change only when this coroutine runs, not on return, and the work is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            if (timeStampTime) {
                startTimestamp = System.currentTimeMillis()
            }
            // Only an empty uuid marks the session not running; "-" or "null" count as running.
            isRunning = uuid.isNotEmpty()
            SessionStatusLoader(this@EvChargingViewModel, uuid).load()
        }
    }

    /** Turns the charger of booking [uuid] on (ChargeStartRequest): the ready-to-charge sheet's start button. */
    fun startCharging(uuid: String) {
        viewModelScope.launch { ChargeStartRequest(this@EvChargingViewModel, true, uuid).send() }
    }
}
