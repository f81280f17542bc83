/*
 * Adds one lazy-list entry per wallet model. Pending entries show the shared manage-wallet button,
 * tied to the item-click callback. Other entries show a row with the wallet summary and a manage
 * icon, tied to the action callback. Every entry ends with a divider whose inset depends on how
 * its index compares with the UI state's wallet list.
 */
package app.wallet2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.ManageWalletButton
import app.core.WalletItem
import androidx.compose.material3.HorizontalDivider

/**
 * Every item, pending or not, is followed by a divider. The last item is judged by the
 * size of selectWalletData.walletList, not listData.
 */
fun LazyListScope.WalletListContent(
    listData: List<WalletListModel>,
    onItemClickListener: (WalletListModel) -> Unit,
    selectWalletData: WalletUiState,
    onClickAction: (WalletListModel) -> Unit
) = itemsIndexed(listData) { index, item ->
    if (item.isPending) {
        // Pending entries get no manage icon, and the whole button hands the item to
        // onItemClickListener.
        ManageWalletButton(
            item,
            onItemClickListener
        )
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = 2131166022),
                    vertical = dimensionResource(id = 2131166022)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the wallet summary take all the width left after the icon.
            WalletItem(
                modifier = Modifier.weight(1f),
                walletListModel = item
            )
            // The start padding comes after clickable, so that gap is part of the icon's tap area,
            // and the test tag lets UI tests find it.
            Image(
                painter = painterResource(id = 2131231189),
                contentDescription = null,
                modifier = Modifier
                    .testTag("ImageManageWallet")
                    .clickable { onClickAction(item) }
                    .padding(start = dimensionResource(id = 2131166021))
            )
        }
    }

    // The separator below the last wallet has no horizontal inset
    val horizontalPadding =
        if (index != selectWalletData.walletList.size - 1) dimensionResource(id = 2131166022) else 0.dp
    // For example, with three wallets in walletList, index 2 gets a full-width divider while
    // indices 0 and 1 are inset.
    HorizontalDivider(Modifier.padding(horizontal = horizontalPadding))
}
