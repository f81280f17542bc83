/*
 * Sets pinMatched once from the model's state: fourth for a transaction, third when isPinEmpty is
 * true, and otherwise first. The transaction check takes priority.
 */
package app.pin

import com.selvinor.pin.PinViewModel
import kotlinx.coroutines.CoroutineScope

class PinStatusCollector(private val model: PinViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        model.pinMatched.setValue(
            when {
                model.transaction -> PinKeyAction.fourth
                model.isPinEmpty() -> PinKeyAction.third
                else -> PinKeyAction.first
            }
        )
    }
}
