/*
 * When the state marks the payment as valid, calls the fragment's onCancel callback and then sets
 * isPaymentValid back to false. An invalid state is left untouched.
 */
package app.payment2

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

class ResetSelectionLambda(val stateFlow: State<SelectPaymentAndCouponUiState>, val owner: SelectPaymentFragment) {
    suspend fun invoke() {
        if (stateFlow.value.isPaymentValid.not()) {
            return
        }

        owner.onCancel?.invoke()

        with(owner.getViewModel()) {
            uiStateFlow.update {
                it.copy(
                    isPaymentValid = false
                )
            }
        }
    }
}
