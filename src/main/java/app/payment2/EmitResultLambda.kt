/*
 * Passes the state's pending price change to the fragment's onPriceChange callback; nothing
 * happens when either one is null.
 */
package app.payment2

import androidx.compose.runtime.State

class EmitResultLambda(val stateFlow: State<SelectPaymentAndCouponUiState>, val owner: SelectPaymentFragment) {
    suspend fun invoke() {
        stateFlow.value.priceChange?.let {
            owner.onPriceChange?.invoke(it)
        }
    }
}
