/*
 * Checks a PIN with the model; a match sets loading to true, and a mismatch records a failure.
 */
package app.pin

import com.selvinor.pin.PinViewModel

class PinLookupLambda(
    private val model: PinViewModel,
    private val pin: String
) {

    suspend operator fun invoke() {
        if (model.verifyPin(pin)) {
            model.loading.value = true
        } else {
            model.recordFailure()
        }
    }
}
