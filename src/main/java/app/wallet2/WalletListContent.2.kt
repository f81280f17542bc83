/*
 * Adds reason rows to a lazy list, one full-width item per reason, with padding that depends on
 * each row's position. One overload shows delete-account reasons and passes the tapped model
 * straight on. The other shows cancel reasons and reports the row's index along with it.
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
import editprofile.EditProfileUiState
import editprofile.SelectDeleteReasonModel
import app.core.ManageWalletButton
import app.core.ReasonItem
import app.core.WalletItem
import app.core.WalletItemActions
import app.selection.SelectCancelReasonModel
import app.ui.DeleteReasonItem

/**
 * For three reasons, index 0 takes the top dimension shared with the sides, and indices 1 and 2
 * take the other one. At the bottom, indices 0 and 1 take the inner value and index 2 the outer
 * one. A single reason gets both outer values. Every row shows the profile's
 * deleteAccountReasonValue as its label.
 */
private fun LazyListScope.WalletListContent(
    listData: List<SelectDeleteReasonModel>,
    onSelectReason: (SelectDeleteReasonModel) -> Unit,
    userData: EditProfileUiState
) = itemsIndexed(listData) { index, item ->
    DeleteReasonItem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = 2131166022),
                top = dimensionResource(id = if (index == 0) 2131166022 else 2131166029),
                end = dimensionResource(id = 2131166022),
                bottom = dimensionResource(id = if (index != listData.lastIndex) 2131166029 else 2131166022)
            ),
        item = item,
        label = userData.deleteAccountReasonValue,
        onSelect = onSelectReason
    )
}

/**
 * The first row's top padding comes from its own dimension, and the last row has no bottom
 * padding. A null selectedReason becomes an empty label. A tap looks the model up again by its
 * index in listData.
 */
private fun LazyListScope.WalletListContent(
    listData: List<SelectCancelReasonModel>,
    onSelectReason: (Int, SelectCancelReasonModel) -> Unit,
    selectedReason: String?
) = itemsIndexed(listData) { index, reason ->
    ReasonItem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = 2131166022),
                top = dimensionResource(id = if (index == 0) 2131166021 else 2131166029),
                end = dimensionResource(id = 2131166022),
                bottom = if (index == listData.lastIndex) 0.dp else dimensionResource(id = 2131166029)
            ),
        reason = reason,
        label = selectedReason ?: "",
        onSelect = {
            onSelectReason(index, listData[index])
        }
    )
}
