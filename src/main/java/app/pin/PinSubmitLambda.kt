/*
 * Submits the PIN directly when isPinEmpty is true. Otherwise it launches PinVerifyLambda in
 * viewModelScope, so invoke returns before verification finishes.
 */
package app.pin

import androidx.lifecycle.viewModelScope
import com.selvinor.pin.PinViewModel
import kotlinx.coroutines.launch

class PinSubmitLambda(
    private val model: PinViewModel,
    private val pin: String
) {

    suspend operator fun invoke() {
        if (model.isPinEmpty()) {
            model.submitPin(pin)
            return
        }

        model.viewModelScope.launch {
            PinVerifyLambda(model, pin).invoke()
        }
    }
}
