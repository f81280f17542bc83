/*
 * Compose UI for picking a coupon: CouponListScreen lays out a back button, a search row and a
 * lazy list of CouponItem rows, and shows UseCouponButton in the bottom bar only while uiState
 * holds a selected coupon. The screen keeps no state of its own. The search text, the list and the
 * current selection all come in as parameters, and every user action goes back out through a
 * callback, so the caller must feed updated values back in for anything to change. Typing,
 * clearing, scanning, tapping a card and tapping a radio each reach their own callback.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.core.LabeledTextField
import app.coupon.SelectCouponsUiState
import app.coupon2.SelectCouponModel
import app.ItemList

/**
 * Full-width button wrapped in a Surface so it gets the theme's surface background when placed in
 * the bottom bar.
 */
@Composable
fun UseCouponButton(onUseCouponClicked: () -> Unit) {
    Surface {
        Button(onClick = onUseCouponClicked, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.use_coupon))
        }
    }
}

/**
 * The text field is weighted, so it takes whatever width the 48.dp scan card leaves in the row.
 * The trailing icon clears the query by sending an empty string through onSearchCoupon, the same
 * path typing uses.
 */
@Composable
fun CouponSearchSection(
    onSearchCoupon: (String) -> Unit,
    onBtnScanCouponClicked: () -> Unit,
    searchQuery: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same dimension resource pads this field and the scan card's end.
        LabeledTextField(
            modifier = Modifier.padding(dimensionResource(id = 2131166022)).weight(1f),
            value = { searchQuery },
            labelText = stringResource(R.string.coupon_code),
            onValueChange = onSearchCoupon,
            onTrailingClick = { onSearchCoupon("") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        )

        // With indication set to null, taps on the card show no ripple, and the remembered
        // MutableInteractionSource keeps one source across recompositions. Because clickable comes
        // before padding and size, the tap area also covers the end padding.
        ElevatedCard(
            modifier = Modifier
                .testTag("elevatedCardScanCoupon")
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onBtnScanCouponClicked() }
                )
                .padding(end = dimensionResource(id = 2131166022))
                .size(48.dp)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp)
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_qr_code),
                    modifier = Modifier.size(size = 40.dp),
                    contentDescription = null
                )
                Text(text = stringResource(R.string.scan), style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}

/**
 * couponInfo is this row's coupon and couponAccountId is the current selection. A tap on the card
 * goes to onCouponClicked, while a tap on the radio goes to onCouponSelected. The card's only
 * content is the radio.
 */
@Composable
fun CouponItem(
    couponInfo: SelectCouponModel?,
    couponAccountId: SelectCouponModel?,
    onCouponSelected: (SelectCouponModel?) -> Unit,
    onCouponClicked: (SelectCouponModel?) -> Unit
) {
    ElevatedCard(
        modifier = Modifier
            .testTag("elevatedCardCouponItem")
            .clickable {
                onCouponClicked(couponInfo)
            },
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Selection uses SelectCouponModel equality against the current selection. If both are
                // null, the radio shows as selected.
                RadioButton(
                    selected = couponInfo == couponAccountId,
                    onClick = { onCouponSelected(couponInfo) }
                )
            }
        }
    )
}

/**
 * Rows are built by index from couponList.itemCount and couponList[index]. Every row receives
 * uiState.currentSelectedCoupon, so a new selection in uiState re-renders which radios are on.
 * With an itemCount of 0 the list is empty, but the search row still shows.
 */
@Composable
fun CouponListScreen(
    uiState: SelectCouponsUiState,
    onNavigationBack: () -> Unit,
    couponList: ItemList,
    onCouponSelected: (SelectCouponModel?) -> Unit,
    onCouponClicked: (SelectCouponModel?) -> Unit,
    onUseCouponClicked: () -> Unit,
    onSearchCoupon: (String) -> Unit,
    onBtnScanCouponClicked: () -> Unit,
    searchQuery: String
) {
    val isShown = uiState.currentSelectedCoupon != null
    Scaffold(
        topBar = {
            IconButton(onClick = onNavigationBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            // The use-coupon button only appears once a coupon is selected
            if (isShown) {
                UseCouponButton(onUseCouponClicked)
            }
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            CouponSearchSection(
                onSearchCoupon = onSearchCoupon,
                onBtnScanCouponClicked = onBtnScanCouponClicked,
                searchQuery = searchQuery
            )

            LazyColumn {
                items(couponList.itemCount) { index ->
                    CouponItem(
                        couponInfo = couponList[index],
                        couponAccountId = uiState.currentSelectedCoupon,
                        onCouponSelected = onCouponSelected,
                        onCouponClicked = onCouponClicked
                    )
                }
            }
        }
    }
}
