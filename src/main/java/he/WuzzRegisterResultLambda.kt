/*
 * Builds the order URL and publishes the outcome. A success value, cast to String?, goes to
 * resultState. A failure's reason is turned into text for errorEvent, or null when there is no
 * reason.
 */
package he

import com.selvinor.user_wuzz.register.WuzzRegisterViewModel
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CoroutineScope

internal class WuzzRegisterResultLambda(private val viewModel: WuzzRegisterViewModel) {
    suspend operator fun invoke(context: CoroutineScope) {
        when (val result = viewModel.orderUrlBuilder.build()) {
            is Success -> viewModel.resultState.value = result.value as String?
            is Failure -> viewModel.errorEvent.value = result.reason?.toString()
        }
    }
}
