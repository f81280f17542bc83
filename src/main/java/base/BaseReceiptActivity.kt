package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A receipt screen: the subclass draws the receipt in [Content] and reports through the three
 * listeners whether the page is loading, whether its cancel button and its bottom bar show.
 */
abstract class BaseReceiptActivity : ComponentActivity() {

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
            Box(modifier = Modifier.fillMaxSize()) {
                Content({ isLoading = it }, {}, {})
                // The receipt stays behind the spinner until the subclass reports it loaded.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
