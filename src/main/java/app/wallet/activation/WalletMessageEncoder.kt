package app.wallet.activation

import com.selvinor.wallet_activation.WalletActivationViewModel
import java.net.URLEncoder

/**
 * Builds the form body carrying the URL-encoded message of the current wallet.
 */
internal class WalletMessageEncoder(
    private val viewModel: WalletActivationViewModel,
) {
    suspend operator fun invoke(): String {
        // Spaces encode as "+", giving "Message=<encoded>". walletPgp must be non-null, and the
        // loader calls this only when it is not blank.
        val messageUtf8 = URLEncoder.encode(viewModel.currentWallet.walletPgp, "UTF8")
        return buildString {
            append("Message=")
            append(messageUtf8)
        }
    }
}
