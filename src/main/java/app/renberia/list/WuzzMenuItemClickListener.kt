/*
 * Handles a menu click by its kind: kind 0 launches the history action of the list screen's view
 * model in viewModelScope, and every kind returns true so the click counts as handled.
 */
package app.renberia.list

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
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
     * The menu item itself is not read; only kind decides what happens.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean =
        when (kind) {
            0 -> {
                // The activity is cast to WuzzListActivity, so kind 0 throws ClassCastException
                // when given any other CustomActivity.
                val model = (activity as WuzzListActivity).viewModel
                model.viewModelScope.launch { model.wuzzListHistoryAction() }
                true
            }

            // The other kinds are in WuzzMenuItemClickListener.2.kt.
            else -> true
        }
}
