package app.core

import app.wallet2.WalletListModel

/** One row of a wallet's action list: its icon, its label, what a tap does, and whether it can be tapped. */
data class ActionModel(
    val resDrawable: Int,
    val title: String,
    val action: (WalletListModel) -> Unit,
    val enabled: Boolean,
)
