/*
 * Loads the wallets from balanceRepository and turns them into state for the screen. The shimmer
 * flag is raised first, and it is cleared together with isRefresh at the end on both results. A
 * failure marks the list empty and stores the reason when it is an ErrorInfo. On success,
 * isMidtrans wallets are dropped, the rest are mapped to WalletListModel, and the first default
 * wallet is kept apart from the list.
 */
package app.wallet2

import app.error.ErrorInfo
import app.ovo.Wallet
import app.result.Failure
import app.result.Success
import com.selvinor.user_wallet.WalletViewModel
import kotlinx.coroutines.flow.update

suspend fun WalletViewModel.fetchWallets() {
    mutableState.update { it.copy(isShimmerLoading = true, isEmpty = false) }
    when (val result = balanceRepository.loadItems()) {
        is Failure -> mutableState.update { it.copy(isEmpty = true, isError = result.reason as? ErrorInfo) }
        is Success -> {
            // The cast assumes every loaded item is a Wallet. A null defaultWallet maps to not
            // default, and a null isAvailable maps to available.
            val wallets = (result.value as List<Wallet>)
                .filter { wallet -> !wallet.isMidtrans }
                .map { wallet ->
                    WalletListModel(
                        id = wallet.id,
                        paymentMethodName = wallet.paymentMethodName,
                        isMidtrans = wallet.isMidtrans,
                        isPending = wallet.isPending,
                        isDefault = wallet.defaultWallet ?: false,
                        isOvo = wallet.isOvo,
                        isDana = wallet.isDana,
                        isGopay = wallet.isGopay,
                        isLinkAja = wallet.paymentMethod == "TCASH",
                        isShopeePay = wallet.isShopeePay,
                        paymentMethod = wallet.paymentMethod,
                        largeImageUrl = wallet.largeImageUrl.toString(),
                        smallImageUrl = wallet.smallImageUrl.toString(),
                        deleteMessage = wallet.deleteMessage,
                        activationUrl = wallet.walletUrl,
                        topUpUrl = wallet.topUpUrl,
                        balance = wallet.balance,
                        points = wallet.balancePoints,
                        pgp = wallet.walletPgp,
                        phoneNumberMask = wallet.clientMaskIdentifier,
                        isAvailable = wallet.isAvailable ?: true
                    )
                }

            // find returns only the first default wallet. For example, wallets [A default, B, C
            // default] give defaultWallet A and walletList [B], so C appears in neither.
            val defaultWallet = wallets.find { it.isDefault }
            mutableState.update { it.copy(defaultWallet = defaultWallet) }

            val walletList = wallets.filter { !it.isDefault }

            mutableState.update { state ->
                state.copy(walletList = walletList, isEmpty = walletList.isEmpty())
            }
        }
    }
    mutableState.update { it.copy(isRefresh = false, isShimmerLoading = false) }
}
