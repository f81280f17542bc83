/*
 * Suspends to load the wallet repository value and stores it in inquiryState.
 */
package app.melsato.ui

import com.selvinor.ppob_menu.PpobViewModel

internal class CollectPpobLambda(
    private val viewModel: PpobViewModel
) {
    suspend fun run() {
        viewModel.inquiryState.value = viewModel.walletRepository.loadValue()
    }
}
