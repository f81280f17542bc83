/*
 * Composable callable that passes the dimension resource below and ModifierCompanion.Instance to
 * ProviderHelpers.applyContentPadding; neither kind nor receiverScope changes what it does.
 */
package app.wallet.onboarding

import androidx.compose.runtime.Composable
import app.compose.ModifierCompanion
import app.core2.ProviderHelpers
import zoomanim.ComposableChild

class WalletItemComposable(
    private val kind: Int,
) {

    @Composable
    operator fun invoke(receiverScope: ComposableChild) {
        // 2131166022 is a dimension resource id
        ProviderHelpers.applyContentPadding(2131166022, ModifierCompanion.Instance)
    }

    /**
     * The two shared instances differ only in kind.
     */
    companion object {
        val FIRST_INSTANCE: WalletItemComposable = WalletItemComposable(0)
        val SECOND_INSTANCE: WalletItemComposable = WalletItemComposable(1)
    }
}
