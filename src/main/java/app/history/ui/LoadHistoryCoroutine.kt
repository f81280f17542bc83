/*
 * Runs the view model's URL builder, then passes a Success value to onSuccess.k or a Failure
 * reason to onFailure.k.
 */
package app.history.ui

import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.history.WuzzHistoryViewModel

internal class LoadHistoryCoroutine(
    private val model: WuzzHistoryViewModel,
) {
    suspend fun load() {
        when (val result = model.urlBuilder.buildUrl()) {
            is Success -> model.onSuccess.k(result.value)
            is Failure -> model.onFailure.k(result.reason)
        }
    }
}
