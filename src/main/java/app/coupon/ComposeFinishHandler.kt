/*
 * Once the UI state holds a finishActivity coupon, returns it to the caller as the COUPON_DATA
 * extra with RESULT_OK and finishes the activity. While that field is null, nothing happens.
 */
package app.coupon

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import kotlinx.coroutines.CoroutineScope

class ComposeFinishHandler(
    private val activity: SelectCouponsComposeActivity,
    private val state: State<SelectCouponsUiState>
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) = with(activity) {
        state.value.finishActivity?.let { coupon ->
            val intent = Intent()
            intent.putExtra("COUPON_DATA", coupon)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
