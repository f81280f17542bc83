/*
 * Stores the PIN in the repository under the key "PIN", then sets loading to false.
 */
package app.pin

import com.selvinor.pin.PinViewModel

class PinResetLambda(
    private val model: PinViewModel,
    private val pin: String
) {

    suspend operator fun invoke() {
        model.repository.putString("PIN", pin)
        model.loading.value = false
    }
}
