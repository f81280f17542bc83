package app.renberia.list

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import app.history.ui.LoadHistoryCoroutine
import app.howtoactivate.ui.WuzzHowToActivateCoroutine
import app.payment.ui.WuzzPaymentCoroutine
import he.WuzzRegisterResultLambda
import com.selvinor.base_features.CustomActivity
import com.selvinor.user_wuzz.WuzzListActivity
import com.selvinor.user_wuzz.history.WuzzHistoryActivity
import com.selvinor.user_wuzz.history.WuzzHistoryViewModel
import com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateActivity
import com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateViewModel
import com.selvinor.user_wuzz.payment.WuzzPaymentActivity
import com.selvinor.user_wuzz.payment.WuzzPaymentViewModel
import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import com.selvinor.user_wuzz.register.WuzzRegisterViewModel
import kotlinx.coroutines.launch

// When the text is already loaded an event is fired, otherwise it is loaded first.
public class WuzzMenuItemClickListener internal constructor(
    private val activity: CustomActivity,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {

    /**
     * kind must match the activity type, or the cast throws ClassCastException. Every branch
     * returns true, so the menu click is always reported as handled.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean =
        when (kind) {
            0 -> {
                val model = (activity as WuzzListActivity).viewModel
                // The list screen always delegates to WuzzListHistoryAction, with no loaded-text
                // check.
                model.viewModelScope.launch(block = WuzzListHistoryAction(model))
                true
            }

            1 -> {
                val value = (activity as WuzzHistoryActivity).viewModel.value as WuzzHistoryViewModel
                val sequence = (value.loadedText.d() as CharSequence?)
                // Both null and empty text count as not loaded and start a load. Non-empty text
                // only fires textLoadedEvent.
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = LoadHistoryCoroutine(value))
                }
                true
            }

            2 -> {
                val value = (activity as WuzzHowToActivateActivity).viewModel.value as WuzzHowToActivateViewModel
                val sequence = (value.loadedText.d() as CharSequence?)
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = WuzzHowToActivateCoroutine(value))
                }
                true
            }

            3 -> {
                val paymentActivity = activity as WuzzPaymentActivity
                val value = paymentActivity.viewModelLazy.value as WuzzPaymentViewModel
                // A missing PAYMENT_URL extra becomes an empty string, which is passed to the
                // coroutine as is.
                val d = paymentActivity.intent.getStringExtra("PAYMENT_URL") ?: ""
                val sequence = (value.loadedText.d() as CharSequence?)
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = WuzzPaymentCoroutine(value, d))
                }
                true
            }

            else -> {
                // Every kind other than 0 to 3 assumes the register screen.
                val value = (activity as WuzzRegisterActivity).viewModelLazy.value as WuzzRegisterViewModel
                val sequence = (value.loadedText.d() as CharSequence?)
                if (sequence != null && sequence.isNotEmpty()) {
                    value.textLoadedEvent.k(Any())
                } else {
                    value.viewModelScope.launch(block = WuzzRegisterResultLambda(value))
                }
                true
            }
        }
}
