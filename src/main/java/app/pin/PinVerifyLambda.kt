/*
 * Verifies a PIN only while pinMatched is first, and submits it in any other state. A match moves
 * the state to third, resets failures to zero and clears the digits; a mismatch records a failure.
 */
package app.pin

import com.selvinor.pin.PinViewModel

class PinVerifyLambda(
    private val model: PinViewModel,
    private val pin: String
) {

    suspend operator fun invoke() {
        val matched = model.pinMatched
        if (matched.value != PinKeyAction.first) return model.submitPin(pin)

        if (model.verifyPin(pin)) {
            model.pinMatched.value = PinKeyAction.third
            model.failureCount = 0
            model.clearDigits()
        } else {
            model.recordFailure()
        }
    }
}
