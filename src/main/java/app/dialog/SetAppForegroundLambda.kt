/*
 * Suspend lambda that, when invoked, calls setActiveState(true) on the
 * setAppStateToForegroundUseCase held by the given activity.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope

class SetAppForegroundLambda(private val viewModel: BaseInjectActivity): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val useCase = viewModel.setAppStateToForegroundUseCase
        useCase.setActiveState(true)
    }
}
