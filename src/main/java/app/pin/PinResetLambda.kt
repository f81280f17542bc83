package app.pin

import com.selvinor.pin.PinViewModel
import data.PreferenceStore

class PinResetLambda(
    private val model: PinViewModel,
    private val pin: String
) {

    suspend operator fun invoke() {
        (model.dataSource.preferences.store as PreferenceStore).saveString("PIN", pin)
        model.loading.k(false)
    }
}
