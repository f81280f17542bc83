/*
 * Draws one of several receipt-screen pieces chosen by index, and each piece reads the same
 * untyped state. Index 0 is a chevron that points up or down according to a Boolean state, and
 * index 1 wraps that chevron in an icon button, as the dropdown field uses it. Index 3 is a
 * centered loading card. Indexes 2, 4 and 5, and every other value, cast the state to one receipt
 * type and pass its platform fee and actual platform fee to ImageInfoCard.
 */
package app.loyalty

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.core.ImageInfoCard
import onstreetreceipt.OnStreetReceiptUiState
import parcel.viewdata.ParkingTicketReceiptUiState
import qiqoreceipt.QiqoReceiptUiState
import quickbookreceipt.QuickBookReceiptUiState

/**
 * The state's actual type must match the index, because a mismatch fails the cast with
 * ClassCastException.
 */
class ReceiptContentComposable(
    private val state: State<Any?>,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 ->
                // Chevron direction follows the expanded flag held in the state.
                Icon(
                    painter = painterResource(
                        if (state.value as Boolean) {
                            com.selvinor.buyer.R.drawable.ic_chevron_up
                        } else {
                            com.selvinor.buyer.R.drawable.ic_chevron_down
                        },
                    ),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            // The click handler is empty, so tapping the icon changes no state here.
            1 ->
                IconButton(
                    onClick = {},
                    modifier = Modifier.wrapContentSize(),
                ) {
                    ReceiptContentComposable(state, 0)()
                }
            2 ->
                (state.value as ParkingTicketReceiptUiState).let { data ->
                    ImageInfoCard(data.platformFee, data.actualPlatformFee)
                }
            // The BackHandler with an empty callback absorbs back presses while the loading
            // overlay is shown.
            3 -> {
                BackHandler(onBack = {})
                Box(modifier = Modifier.fillMaxSize()) {
                    Card(modifier = Modifier.wrapContentSize().align(Alignment.Center)) {
                        CircularProgressIndicator()
                    }
                }
            }
            // The remaining indexes differ only in which receipt UI state type the value is cast
            // to.
            4 ->
                (state.value as QiqoReceiptUiState).let { data ->
                    ImageInfoCard(data.platformFee, data.actualPlatformFee)
                }
            5 ->
                (state.value as QuickBookReceiptUiState).let { data ->
                    ImageInfoCard(data.platformFee, data.actualPlatformFee)
                }
            else ->
                (state.value as OnStreetReceiptUiState).let { data ->
                    ImageInfoCard(data.platformFee, data.actualPlatformFee)
                }
        }
    }
}
