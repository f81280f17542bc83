/*
 * Carries the scanner screen's one-shot events as LiveData that the activity observes, plus the
 * isScanning flag that its analyzer reads from a background thread.
 */
package com.selvinor.select_coupon.scan

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import holder.ViewModelHolder
import javax.inject.Inject

@HiltViewModel
class ScanCouponViewModel @Inject constructor(private val repository: ViewModelHolder) :
    ViewModel() {

    var isScanning: Boolean = false

    val ticketEvent = ObservedOnceLiveData<String>()
    val errorEvent = ObservedOnceLiveData<String>()
    val statusEvent = ObservedOnceLiveData<Boolean>()
    val torchEvent = ObservedOnceLiveData<Boolean>()
    val flashEvent = ObservedOnceLiveData<Boolean>()

    /**
     * Enabling clears isScanning, which lets the analyzer process frames, and enables the flash
     * button. Disabling does the opposite.
     */
    fun setScanningEnabled(enabled: Boolean) {
        isScanning = !enabled
        flashEvent.value = enabled
    }

}
