package app.melsato.ui

import com.selvinor.ppob_menu.PpobMenuViewModel
import kotlinx.coroutines.flow.update

internal class RefreshPpobMenuLambda(
    private val viewModel: PpobMenuViewModel
) {
    /**
     * This only sets goToShare with the loaded wallet value; menus and the loading flags stay
     * unchanged.
     */
    suspend fun run() {
        // The value is loaded again on every retry of the state update
        viewModel.menuState.update { menu ->
            menu.copy(
                goToShare = Pair(true, viewModel.walletRepository.loadValue())
            )
        }
    }
}
