package receiptbase

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.core.SendReceiptScreen
import com.selvinor.base_features.CustomActivity

/**
 * A receipt screen whose body is drawn in compiled form ([Content] takes its composer): the quick book receipt
 * ([kind] 1). The subclass reports through the three listeners whether the page is loading, whether its cancel
 * button is enabled and whether its bottom bar shows; the cancel button opens [openCancelReasons], the bottom bar's
 * button the sheet that e-mails the receipt of [ticketRequest]. Its view models come from the app's DI component
 * (CustomActivity).
 */
abstract class QuickBookBaseActivity(val kind: Int) : CustomActivity() {

    /** The ticket id the receipt is for, and whether it is a quick book. */
    abstract fun ticketRequest(): Pair<String?, Boolean>

    /** Shows the reasons the booking can be cancelled for. */
    abstract fun openCancelReasons()

    abstract fun Content(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit,
        composer: Composer,
        changed: Int
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            var isLoading by remember { mutableStateOf(true) }
            var isCancelEnabled by remember { mutableStateOf(false) }
            var isBottomBarVisible by remember { mutableStateOf(false) }
            var isSendReceiptVisible by remember { mutableStateOf(false) }
            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.weight(1f)) {
                    Content({ isLoading = it }, { isCancelEnabled = it }, { isBottomBarVisible = it }, currentComposer, 0)
                    // The receipt stays behind the spinner until the subclass reports it loaded.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
                if (isCancelEnabled) {
                    OutlinedButton(
                        onClick = { openCancelReasons() },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("buttonCancelReceipt")
                    ) {
                        Text(stringResource(R.string.receipt_screen_cancel))
                    }
                }
                if (isBottomBarVisible) {
                    Button(
                        onClick = { isSendReceiptVisible = true },
                        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("buttonSendReceiptBottomBar")
                    ) {
                        Text(stringResource(R.string.receipt_send_by_email))
                    }
                }
            }
            if (isSendReceiptVisible) {
                SendReceiptScreen(true, ticketRequest().first ?: "", ticketRequest().second, { isSendReceiptVisible = false })
            }
        }
    }
}
