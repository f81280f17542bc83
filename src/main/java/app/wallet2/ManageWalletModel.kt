/*
 * One wallet action entry: its icon id, label, click callback and enabled flag.
 */
package app.wallet2

data class ManageWalletModel(
    val icon: Int,
    val text: String,
    val listener: (Any?) -> Unit,
    val enabled: Boolean
)
