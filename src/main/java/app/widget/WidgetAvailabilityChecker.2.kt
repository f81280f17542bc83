package app.widget

// The member of WidgetAvailabilityChecker that reads wallet-list and selected-wallet members no
// wallet router has yet, moved out of WidgetAvailabilityChecker.kt unchanged. This file stays out of the build.

import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.ovo.Wallet

class WidgetAvailabilityChecker {
    /**
     * Resolves the most appropriate wallet entry for the widget.
     *
     * Logic:
     * 1. If the DANAWIDGET feature is enabled and a Dana wallet exists, use it.
     * 2. Otherwise use the repository's selected wallet, if there is one.
     * 3. Otherwise fall back to the first Midtrans wallet.
     * 4. Return null if no viable option is found.
     */
    suspend fun findAvailableEntry(): Wallet? {
        val snapshot = platformRepository.holder
        // The feature flag is read only once per call, from the platform holder.
        val isDanaAvailable = snapshot.isEnabled("DANAWIDGET")

        if (isDanaAvailable) {
            // If no wallet has isDana, this step is skipped and the later fallbacks apply.
            walletRepository.getWallets().firstOrNull { it.isDana }?.let { return it }
        }
        // The wallet list is fetched a second time for the Midtrans fallback. The result is null
        // when neither wallet is found.
        return walletRepository.getSelectedWallet()
            ?: walletRepository.getWallets().firstOrNull { it.isMidtrans }
    }
}
