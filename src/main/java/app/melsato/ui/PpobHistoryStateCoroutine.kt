/*
 * Suspends while the wallet repository fetches terms, then stores them in termsState.
 */
package app.melsato.ui

import com.selvinor.ppob_menu.PpobHistoryViewModel

suspend fun PpobHistoryViewModel.setupHistoryState() {
    termsState.setValue(walletRepository.getTerms())
}
