package app.compose.screens

// Kinds 4, 5 (the language screen's view model: a ReloadLanguagesAction and a mutableUiState with
// toggleLanguageEvent, in no file) and 7-9 (app.flow.internal.FlowProducer, in no file) of ActivityFinisherFunction,
// moved out of it unchanged; they go back into its `when` when those types come in. This file stays out of the build.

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


private class ActivityFinisherFunctionMovedKinds(private val target: Any, private val kind: Int) {
    fun invoke() {
        when (kind) {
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
        }
    }
}
