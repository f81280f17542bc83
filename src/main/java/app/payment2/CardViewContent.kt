package app.payment2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.coupon2.SelectCouponModel
import app.payment5.SelectPaymentMethodModel

/**
 * Body of the payment panel: [PaymentMethodsContent] (chosen method, coupon, points, pay/cancel/third
 * buttons) over [state]; a tap on the method card opens the list of wallets, where a tap selects the
 * method ([onEvent]) and hands it to the host ([onCouponClick]). Pay hands the host the chosen method,
 * coupon and points ([onPriceChange]); the points box goes to [onDismiss]; the coupon card asks for the
 * coupon list ([onOpenCoupons]); the terms link opens the terms ([onTerms]).
 */
@Composable
fun CardViewContent(
    onCouponClick: (SelectPaymentMethodModel) -> Unit,
    onPaymentClick: (SelectCouponModel?) -> Unit,
    onDismiss: (Boolean) -> Unit,
    onEvent: (SelectPaymentMethodModel) -> Unit,
    onError: () -> Unit,
    onPriceChange: (Triple<SelectPaymentMethodModel?, SelectCouponModel?, Boolean>) -> Unit,
    onCancel: () -> Unit,
    couponState: SelectCouponModel?,
    state: SelectPaymentAndCouponUiState,
    onRefresh: () -> Unit = {},
    onThirdClick: () -> Unit = {},
    onOpenCoupons: () -> Unit = {},
    onTerms: () -> Unit = {},
) {
    var showWallets by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        PaymentMethodsContent(
            state = state,
            onRefresh = onRefresh,
            onThirdPartySelected = onThirdClick,
            onSelectPaymentMethod = { showWallets = !showWallets },
            onSelectCoupon = { onOpenCoupons() },
            onTermsAccepted = onDismiss,
            onCancelPaymentMethod = onCancel,
            onPayNowPaymentMethod = { onPriceChange(Triple(state.currentPaymentMethod, state.currentCoupon, state.isPointUsed)) },
            onPayMethodTermsAndCondition = onTerms,
        )
        if (showWallets && !state.showSkeletonLoading && !state.isLoadDataError) state.walletList.forEach { method ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag("paymentMethod_${method.paymentMethod}")
                    .clickable(enabled = !method.isBlackListed) {
                        onEvent(method)
                        onCouponClick(method)
                        showWallets = false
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
}
