/*
 * An abstract Compose activity that pages through a guide, one step a page, from two resource-id
 * lists that subclasses give and that are read by the same page index. The description list sets
 * the page count. Both buttons hand the scope, the pager state and a finish callback to
 * SendReceiptAction: Back gets the first-page flag and the last argument 0, while forward gets the
 * last-page flag and 1.
 */
package howtouse

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.howtouse.SendReceiptAction
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch

/**
 * A how-to-use guide (the QR and the ticket guide): one page a step, each its animation ([stepTitles], raw
 * resources) above its description ([stepDescriptions], strings, paired by index). Back on the first step and
 * Done on the last close the guide; the buttons between step through it.
 */
abstract class SlotUpdateLambda(private val kind: Int) : ComponentActivity() {

    /**
     * Raw animation ids, indexed by page; this list needs at least as many entries as
     * stepDescriptions, or stepTitles[page] throws on the extra pages.
     */
    abstract val stepTitles: List<Int>

    abstract val stepDescriptions: List<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { StepsScreen() } }
    }

    @Composable
    private fun StepsScreen() {
        // The page count is given as a lambda, so it is read from stepDescriptions.size when the
        // pager needs it.
        val pagerState = rememberPagerState { stepDescriptions.size }
        val scope = rememberCoroutineScope()
        // Both flags are recomputed whenever currentPage changes; with three steps, first holds
        // only on page 0 and last only on page 2, and with one step both hold.
        val first = pagerState.currentPage == 0
        val last = pagerState.currentPage == stepDescriptions.size - 1
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.how_to_use_title), style = MaterialTheme.typography.titleLarge)
            HorizontalPager(pagerState, Modifier.weight(1f).fillMaxWidth()) { page ->
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center) {
                    // The composition loads asynchronously, and its value is null until then, so
                    // the animation appears after the text.
                    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(stepTitles[page]))
                    LottieAnimation(composition.value, Modifier.size(200.dp))
                    Text(stringResource(stepDescriptions[page]), Modifier.padding(top = 24.dp), textAlign = TextAlign.Center)
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                OutlinedButton(onClick = SendReceiptAction(scope, first, { finish() }, pagerState, 0)) {
                    Text(stringResource(R.string.how_to_use_back))
                }
                Button(onClick = SendReceiptAction(scope, last, { finish() }, pagerState, 1)) {
                    // The forward label reads Done on the last page and Next on the others.
                    Text(stringResource(if (last) R.string.how_to_use_done else R.string.how_to_use_next))
                }
            }
        }
    }
}
