/*
 * Dispatches the list screen's callbacks on a fixed kind: each branch casts the single argument to
 * the type it expects, then starts another activity, shows a dialog, changes visibility, refreshes
 * the adapter or launches a view model action in viewModelScope. The argument's type must match
 * the kind, since a mismatched cast throws ClassCastException.
 */
package app.renberia.list

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.ui3.LoadingDialogHelper
import com.selvinor.user_wuzz.WuzzListActivity
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import com.selvinor.user_wuzz.history.WuzzHistoryActivity
import com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateActivity
import com.selvinor.user_wuzz.payment.WuzzPaymentActivity
import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import kotlinx.coroutines.launch

// Each value of kind is a separate callback of the list screen.
public class WuzzListActions internal constructor(
    private val activity: WuzzListActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    public override fun invoke(it: Any?) {
        // Kind 2 has no branch of its own, so a kind of 2 opens registration.
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, WuzzHowToActivateActivity::class.java))
            }
            
            1 -> {
                val errorInfo = it as ErrorInfo2
                DialogHelper.showResult(activity, activity.supportFragmentManager, errorInfo)
            }
            
            3 -> {
                val paymentUrl = it as String
                val intent = Intent(activity, WuzzPaymentActivity::class.java)
                intent.putExtra("PAYMENT_URL", paymentUrl)
                activity.startActivity(intent)
            }
            
            4 -> {
                // Only the pair's second element is read, and it must be a Boolean: true shows the
                // container and false hides it.
                val pair = it as Pair<*, *>
                val binding = activity.binding
                // 8 hides the container, 0 shows it.
                (binding.fragmentContainer as FragmentContainerView).visibility = (if (!(pair.second as Boolean)) 8 else 0)
            }
            
            5 -> {
                val adapter = activity.adapter
                // A null adapter makes the refresh a no-op.
                if (adapter != null) {
                    adapter.refresh()
                }
            }
            
            6 -> {
                val b = it as Boolean
                LoadingDialogHelper.setLoading(activity.supportFragmentManager, b, null)
            }
            
            7 -> {
                // A null text skips the chat entirely; a non-null one is passed on together with a
                // string resource of the activity.
                val text = it as String?
                if (text != null) {
                    DialogHelper.openWhatsAppChat(activity, activity.supportFragmentManager, text, activity.getString(2131952017))
                }
            }
            
            8 -> {
                val action = it as String
                // Only the exact string CONTACT_US starts the contact action; any other string,
                // the empty one included, starts the add action.
                if (action == "CONTACT_US") {
                    val model = activity.viewModel
                    // Actions run in viewModelScope, so they are cancelled if the view model is
                    // cleared before they finish.
                    model.viewModelScope.launch { model.wuzzListContactUsAction() }
                } else {
                    val model = activity.viewModel
                    model.viewModelScope.launch { model.wuzzListAddWuzzAction() }
                }
            }
            
            9 -> {
                val view = it as View
                val model = activity.viewModel
                // Kinds 9, 10 and 11 start the contact, add and activate-help actions from a click
                // that passes a View.
                model.viewModelScope.launch { model.wuzzListContactUsAction() }
            }
            
            10 -> {
                val view = it as View
                val model = activity.viewModel
                model.viewModelScope.launch { model.wuzzListAddWuzzAction() }
            }
            
            11 -> {
                val view = it as View
                val model = activity.viewModel
                model.viewModelScope.launch { model.wuzzListActivateHelpAction() }
            }
            
            12 -> {
                val item = it as WuzzListModel
                // An item waiting for payment resumes payment through the view model, with a null
                // URL, vehicle type or plate number replaced by an empty string; any other status
                // opens the detail screen with the item's uuid.
                if (item.wuzzStatus == "WAITING_FOR_PAYMENT") {
                    val model = activity.viewModel
                    model.viewModelScope.launch { model.wuzzListContinuePaymentAction(item.paymentUrl ?: "", item.vehicleType ?: "", item.platNumber ?: "") }
                } else {
                    val uuid = item.uuid
                    if (activity != null) {
                        val intent = Intent(activity, WuzzDetailActivity::class.java)
                        intent.putExtra("uuid", uuid)
                        activity.startActivity(intent)
                    }
                }
            }
            
            13 -> {
                activity.startActivity(Intent(activity, WuzzHistoryActivity::class.java))
            }
            
            else -> {
                // Every kind not listed above, including negative ones, opens registration.
                activity.startActivity(Intent(activity, WuzzRegisterActivity::class.java))
            }
        }
    }
}
