/*
 * Suspending block that sets the foreground use case's active state to false.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope

class ForegroundStateCoroutine(private val viewModel: BaseInjectActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setAppStateToForegroundUseCase.setActiveState(false)
    }
}
