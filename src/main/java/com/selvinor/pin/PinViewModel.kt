/*
 * Holds the PIN entry in six slots and decides what a complete entry means. In transaction mode
 * the sixth digit triggers lookupPin, which compares the entry with the value stored under "PIN"
 * in repository. Otherwise submitPin keeps the first entry, asks for a confirmation, and stores
 * the PIN only when both entries match. Results reach the activity as one-shot LiveData events:
 * selectedIndex per digit, pinCleared on reset, wrongPin on failure, loading around lookups and
 * pinMatched for the CONFIRM or DONE step.
 */
package com.selvinor.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.ConfigStore
import app.dialog.ObservedOnceLiveData
import app.pin.PinStateChange
import app.pin.PinStep
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PinViewModel @Inject constructor(
    val repository: ConfigStore,
    private val secondaryRepository: ConfigStore,
) : ViewModel() {

    // ── dots ──────────────────────────────────────────────────────────────────
    var digits = arrayOfNulls<String>(6)
    /**
     * Fires whenever digits is replaced by six empty slots, so the screen can dim its dots.
     */
    val pinCleared = ObservedOnceLiveData<Any>()
    val selectedIndex = ObservedOnceLiveData<Int>()

    // ── status / events ───────────────────────────────────────────────────────
    val wrongPin = ObservedOnceLiveData<Any>()
    val pinMatched = ObservedOnceLiveData<PinStateChange>()
    val loading: ObservedOnceLiveData<Boolean> = ObservedOnceLiveData()

    /**
     * Incremented once per rejected entry, in both modes.
     */
    var failureCount = 0
    /**
     * True selects the verify path in appendDigit; false selects the set-and-confirm path.
     */
    var transaction = false
    /**
     * Empty means no first entry yet. After a mismatched confirmation it stays set, so the next
     * six digits are compared with it again.
     */
    private var firstPin = ""

    /**
     * A missing stored value and an empty one both count as no PIN.
     */
    suspend fun isPinEmpty() = repository.getString("PIN", "").isNullOrEmpty()

    suspend fun verifyPin(pin: String): Boolean = pin == repository.getString("PIN", "")

    fun appendDigit(text: String) {
        // find first empty slot
        if (digits.lastOrNull() == null) {
            // For example, after "4" and "7" digits is [4, 7, null, null, null, null], so idx is 2
            // and the third dot is lit.
            val idx = digits.indexOf(null)
            if (idx in digits.indices) {
                digits[idx] = text
                selectedIndex.value = idx
                // ── LAST (6th) digit entered → auto-submit ──
                if (idx == 5) {
                    // All six slots are filled at this point, so the joined string has exactly six
                    // characters.
                    val pin = digits.joinToString("")
                    if (transaction) {
                        lookupPin(pin)
                    } else {
                        viewModelScope.launch { submitPin(pin) }
                    }
                }
            }
        }
    }

    /**
     * The first call stores the entry and clears the slots for the confirm round, and a later call
     * compares its entry against it.
     */
    fun submitPin(pin: String){
        if (firstPin.isEmpty()) {
            firstPin = pin
            clearDigits()
            pinMatched.value = PinStep.CONFIRM
        } else {
            if (pin == firstPin) {
                resetPin(pin)
            } else {
                recordFailure()
            }
        }
    }

    private fun resetPin(pin: String) {
        viewModelScope.launch {
            repository.putString("PIN", pin)
            // DONE is signalled only after the PIN is stored.
            pinMatched.postValue(PinStep.DONE)
        }
    }

    fun recordFailure() {
        clearDigits()
        wrongPin.value = Any()
        failureCount++
    }

    fun lookupPin(pin: String) {
        viewModelScope.launch {
            loading.value = true
            // Short-circuit: with no stored PIN the lookup fails without comparing.
            val isPinMatch = !isPinEmpty() && verifyPin(pin)
            loading.value = false
            if (isPinMatch) {
                pinMatched.value = PinStep.DONE
            } else {
                recordFailure()
            }
        }
    }

    fun clearDigits() {
        // Replacing the array rather than nulling single slots makes appendDigit start again at
        // index 0.
        digits = arrayOfNulls(6)
        pinCleared.value = Any()
    }

    fun collectStatus() {
        // This runs in a coroutine, so onCreate may already have laid out the screen using the
        // intent value before the mode changes.
        viewModelScope.launch {
            // without a stored PIN there is nothing to verify, so a new one is set instead
            if (isPinEmpty()) {
                transaction = false
            }
        }
    }

}
