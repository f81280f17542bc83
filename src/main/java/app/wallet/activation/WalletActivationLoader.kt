/*
 * Gets a wallet either by syncing an existing id or by logging in, stores it as the view model's
 * currentWallet, then posts exactly one outcome to a view-model field. Failure goes to
 * activationFailed, and a GOPAY wallet with a URL goes to openAgreement. Otherwise the encoded
 * message decides between activationCheck, openAgreement and showSuccess.
 */
package app.wallet.activation

import app.ovo.Wallet
import app.result.Failure
import app.result.Success
import com.selvinor.wallet_activation.WalletActivationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Async data load for the wallet activation screen. Branches on whether the [request] carries an id:
 * when present, fetches the wallet status; otherwise performs a login. The loaded wallet then decides
 * which step is posted to the view model.
 */
internal class WalletActivationLoader(
    private val viewModel: WalletActivationViewModel,
    private val request: WalletActivationApiData?,
) {
    suspend operator fun invoke() {
        val pin = request?.id
        // A null request or number turns into the text "null" here, and that text is what login
        // receives.
        val pgp = request?.walletNumber.toString()
        val pgpPhone = request?.accountName
        val userId = request?.accountMail

        val result = if (pin != null) {
            viewModel.syncWallet(pin)
        } else {
            viewModel.loginRepository.login(pgp, userId ?: "", pgpPhone ?: "")
        }

        val wallet = when (result) {
            is Success -> {
                // This unchecked cast assumes every success value is a Wallet; any other type
                // throws.
                result.value as Wallet
            }

            is Failure -> {
                // Returning here leaves currentWallet at its earlier value.
                viewModel.activationFailed.value = result.reason
                return
            }
        }

        viewModel.currentWallet = wallet

        // If GOPAY and walletUrl is not empty -> open agreement screen.
        if (wallet.isGopay() && !viewModel.currentWallet.walletUrl.isNullOrEmpty()) {
            // The literal text u003d and u0026 becomes = and &, for example
            // "a?xu003d1u0026yu003d2" becomes "a?x=1&y=2".
            val walletUrl = viewModel.currentWallet.walletUrl.toString()
                .replace("u003d", "=")
                .replace("u0026", "&")
            viewModel.openAgreement.value = walletUrl
            return
        }

        val message =
            if (viewModel.currentWallet.walletPgp.isNullOrBlank()) {
                ""
            } else {
                // Encoding runs on the IO dispatcher; a blank walletPgp skips it and leaves the
                // message empty.
                withContext(Dispatchers.IO) {
                    WalletMessageEncoder(viewModel).invoke()
                }
            }

        if (message.isBlank()) {
            if (viewModel.currentWallet.isOvo() &&
                WalletActivationViewModel.isWalletUrl(viewModel.currentWallet.walletUrl.toString())
            ) {
                val walletUrl = viewModel.currentWallet.walletUrl
                    ?.replace("u003d", "=")
                    ?.replace("u0026", "&")
                // Posts the rewritten URL and the raw URL joined by a comma; the SAKUKU branch
                // below builds the same value.
                viewModel.activationCheck.value = "$walletUrl,${viewModel.currentWallet.walletUrl}"
            } else if (viewModel.currentWallet.paymentMethod == "SAKUKU" &&
                WalletActivationViewModel.isWalletUrl(viewModel.currentWallet.walletUrl.toString())
            ) {
                val walletUrl = viewModel.currentWallet.walletUrl
                    ?.replace("u003d", "=")
                    ?.replace("u0026", "&")
                viewModel.activationCheck.value = "$walletUrl,${viewModel.currentWallet.walletUrl}"
            } else {
                // This fallback posts the raw URL without rewriting, and a null walletUrl becomes
                // "null".
                viewModel.openAgreement.value = viewModel.currentWallet.walletUrl.toString()
            }
        } else {
            // The value has the form "url,Message=<encoded text>".
            viewModel.showSuccess.value = "${viewModel.currentWallet.walletUrl},$message"
        }
    }
}
