package app.wallet2

import app.error.ErrorInfo

/**
 * Each Pair holds a show flag and the wallet or error it concerns. walletList's size also decides
 * which row in WalletListContent gets the separator without an inset.
 */
data class WalletUiState(
    val defaultWallet: WalletListModel?,
    val walletList: List<WalletListModel>,
    val isRefresh: Boolean,
    val isShimmerLoading: Boolean,
    val isEmpty: Boolean,
    val openWalletActivation: Pair<Boolean, WalletListModel?>,
    val openTopUpOvo: Boolean,
    val openTopUp: Pair<Boolean, WalletListModel?>,
    val openGojekApps: Pair<Boolean, WalletListModel?>,
    val openGopayApps: Pair<Boolean, WalletListModel?>,
    val showGojekOrGopayNotInstalled: Boolean,
    val notSupported: Pair<Boolean, WalletListModel?>,
    val showEmptyWallet: Boolean,
    val showSelectDefaultWallet: Pair<Boolean, WalletListModel?>,
    val showConfirmDisconnect: Pair<Boolean, WalletListModel?>,
    val showDeleteWalletPendingError: Pair<Boolean, ErrorInfo?>,
    val isError: ErrorInfo?,
    val isLoading: Boolean,
    val showManageWallet: Pair<Boolean, WalletListModel?>
)
