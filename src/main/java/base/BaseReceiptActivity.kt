package base

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.SendReceiptScreen
import com.selvinor.base_features.CustomActivity
import com.selvinor.parking_ticket_receipt.R

/**
 * A receipt screen: the subclass draws the receipt in [Content] and reports through the three
 * listeners whether the page is loading, whether its cancel button and its bottom bar show. Its view
 * models come from the app's DI component (CustomActivity). The bottom bar's button opens the sheet
 * that e-mails the receipt of [screenArgs].
 */
abstract class BaseReceiptActivity : CustomActivity() {

    /** The ticket id the receipt is for, and whether it is an on-street ticket. */
    abstract val screenArgs: Pair<String?, Boolean>

    @Composable
    abstract fun Content(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            var isLoading by remember { mutableStateOf(true) }
            var isBottomBarVisible by remember { mutableStateOf(false) }
            var isSendReceiptVisible by remember { mutableStateOf(false) }
            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.weight(1f)) {
                    Content({ isLoading = it }, {}, { isBottomBarVisible = it })
                    // The receipt stays behind the spinner until the subclass reports it loaded.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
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
                SendReceiptScreen(true, screenArgs.first ?: "", screenArgs.second, { isSendReceiptVisible = false })
            }
        }
    }
}
