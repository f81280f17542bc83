/*
 * Wraps two sheet bodies in Material 3 surfaces. One offers register or dismiss, and the other
 * offers ways out of a declined payment. Each passes its callbacks on to the content composable.
 */
package app.core

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import app.actions.PaymentDeclinedUiState
import app.checkout.ui.PaymentSheetContent
import app.howtouse.LoadingPaymentScreenLambda

@Composable
fun RegisterPrompt(
    onDismissClicked: () -> Unit,
    onRegisterClicked: () -> Unit,
) {
    Surface {
        PaymentSheetContent(
            onDismissClicked,
            onRegisterClicked
        )
    }
}

@Composable
fun TransactionActionSheet(
    uiState: PaymentDeclinedUiState,
    onChangeWalletClicked: () -> Unit,
    onCancelTransactionClicked: () -> Unit,
    onTopUpClicked: () -> Unit
) {
    Surface {
        // The arguments are positional, and cancel comes before change-wallet, so their order must
        // follow the callee's signature.
        LoadingPaymentScreenLambda(
            uiState,
            onCancelTransactionClicked,
            onChangeWalletClicked,
            onTopUpClicked
        )
    }
}
