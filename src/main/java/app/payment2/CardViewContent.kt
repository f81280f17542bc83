package app.payment2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.core.LoadingIndicator
import app.coupon2.SelectCouponModel
import app.payment5.SelectPaymentMethodModel

/**
 * Body of the payment-method picker: the wallets of [state] (loading indicator while they load), each row
 * showing its name and balance; a tap selects the method ([onEvent]) and hands it to the host
 * ([onCouponClick]). The cancel button shows when the host enabled it.
 */
@Composable
fun CardViewContent(
    onCouponClick: (SelectPaymentMethodModel) -> Unit,
    onPaymentClick: (String) -> Unit,
    onDismiss: (String) -> Unit,
    onEvent: (SelectPaymentMethodModel) -> Unit,
    onError: () -> Unit,
    onPriceChange: (Int) -> Unit,
    onCancel: () -> Unit,
    couponState: SelectCouponModel?,
    state: SelectPaymentAndCouponUiState
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.payment_method_title), style = MaterialTheme.typography.titleMedium)
        when {
            state.isLoadDataError -> Text(text = stringResource(R.string.payment_method_not_available))
            state.showSkeletonLoading -> LoadingIndicator()
            else -> state.walletList.forEach { method ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("paymentMethod_${method.paymentMethod}")
                        .clickable(enabled = !method.isBlackListed) {
                            onEvent(method)
                            onCouponClick(method)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = method.paymentMethod == state.currentPaymentMethod?.paymentMethod,
                        onClick = null
                    )
                    Text(text = method.paymentMethodName ?: method.paymentMethod.orEmpty(), modifier = Modifier.weight(1f))
                    Text(text = method.balance.orEmpty())
                }
            }
        }
        if (state.cancelButtonEnabled) {
            OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                Text(text = state.cancelButtonText.orEmpty())
            }
        }
    }
}
