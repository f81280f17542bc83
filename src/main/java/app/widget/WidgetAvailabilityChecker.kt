package app.widget

import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.ovo.Wallet

/**
 * Picks the wallet entry that the widget should show.
 */
class WidgetAvailabilityChecker(
    private val walletRepository: NotificationRouter,
    private val platformRepository: CompositeTask
) {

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
        val isDanaAvailable = snapshot.getBoolean("DANAWIDGET")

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
