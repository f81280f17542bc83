package app.wallet2

import app.error.ErrorInfo
import app.wallet.activation.WalletActivationApiData

/**
 * Each Pair holds a show flag and what it concerns: a wallet, an app package, a message or the
 * activation data. walletList's size also decides
 * which row in WalletListContent gets the separator without an inset.
 */
data class WalletUiState(
    val defaultWallet: WalletListModel?,
    val walletList: List<WalletListModel>,
    val isRefresh: Boolean,
    val isShimmerLoading: Boolean,
    val isEmpty: Boolean,
    val openWalletActivation: Pair<Boolean, WalletActivationApiData?>,
    val openTopUpOvo: Boolean,
    val openTopUp: Pair<Boolean, WalletListModel?>,
    val openGojekApps: Pair<Boolean, String?>,
    val openGopayApps: Pair<Boolean, String?>,
    val showGojekOrGopayNotInstalled: Boolean,
    val notSupported: Pair<Boolean, String?>,
    val showEmptyWallet: Boolean,
    val showSelectDefaultWallet: Pair<Boolean, WalletListModel?>,
    val showConfirmDisconnect: Pair<Boolean, WalletListModel?>,
    val showDeleteWalletPendingError: Pair<Boolean, String?>,
    val isError: ErrorInfo?,
    val isLoading: Boolean,
    val showManageWallet: Pair<Boolean, WalletListModel?>
)
