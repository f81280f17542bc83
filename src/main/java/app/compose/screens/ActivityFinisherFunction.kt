package app.compose.screens

import app.flow.internal.FlowProducer
import androidx.lifecycle.viewModelScope
import com.selvinor.change_languages.ChangeLanguagesActivity
import com.selvinor.change_languages.ChangeLanguagesViewModel
import com.selvinor.in_app_notification.InAppNotificationActivity
import com.selvinor.loan.agreement.LoanAgreementActivity
import com.selvinor.login.LoginActivity
import com.selvinor.profile.EditProfileActivity
import com.selvinor.referral.ui.ReferralActivity
import com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * kind selects the action and fixes the type target must have. A target of the wrong type throws
 * ClassCastException. Any kind outside 0 to 11 treats target as LoginActivity.
 */
class ActivityFinisherFunction(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                (target as ReferralActivity).finish()
            }
            1 -> {
                (target as ReferralLearnMoreActivity).finish()
            }
            2 -> {
                (target as ScanBarcodeActivity).finish()
            }
            3 -> {
                (target as InAppNotificationActivity).finish()
            }
            4 -> {
                val model = target as ChangeLanguagesViewModel
                // The reload runs in the view model's scope, so it is cancelled when that view
                // model is cleared.
                model.viewModelScope.launch {
                    ReloadLanguagesAction(model).invoke()
                }
            }
            5 -> {
                val s = (target as ChangeLanguagesViewModel).mutableUiState
                // Only toggleLanguageEvent is changed. The rest of the state is copied as it is.
                s.update { old -> old.copy(toggleLanguageEvent = false) }
            }
            6 -> {
                (target as ChangeLanguagesActivity).finish()
            }
            // Kind 7 sets the flow to true. Kinds 8 and 9 both set it to false.
            7 -> {
                (target as FlowProducer).stateFlow.value = true
            }
            8 -> {
                (target as FlowProducer).stateFlow.value = false
            }
            9 -> {
                (target as FlowProducer).stateFlow.value = false
            }
            10 -> {
                (target as LoanAgreementActivity).finish()
            }
            11 -> {
                (target as EditProfileActivity).finish()
            }
            else -> {
                (target as LoginActivity).finish()
            }
        }
    }
}
