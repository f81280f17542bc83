/*
 * Reads the login screen's localized texts from a context supplied by the activity's phoneHelper,
 * packs them into one LoginUiText and stores it in the view model's uiState. It then sets the
 * window's content description.
 */
package login

import com.selvinor.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoginStringsLoader(private val activity: LoginActivity) {

    suspend fun load(scope: CoroutineScope) {
        // If phoneHelper or the context it returns is null, load returns here, so it changes
        // neither uiState nor the content description.
        val context = activity.phoneHelper?.getContext(activity) ?: return
        val viewModel = activity.viewModel
        val screenTitle = context.getString(R.string.loginSessionTitle)
        val phoneNumberPlaceHolder = context.getString(R.string.genericPlaceholderPhone)
        val languagesButtonText = context.getString(R.string.languages)
        val loginUsing = context.getString(R.string.orLoginUsing)
        val submitButtonText = context.getString(R.string.continueButton)
        val emptyPhoneErrorText = context.getString(R.string.emptyPhoneErrorMessage)
        val privacyPolicyText = context.getString(R.string.privacyPolicyMessage)
        val loginUiText = LoginUiText(
            loginText = screenTitle,
            phoneNumberPlaceHolderText = phoneNumberPlaceHolder,
            changeLanguageText = languagesButtonText,
            orLoginUsingText = loginUsing,
            startButtonText = submitButtonText,
            emptyPhoneErrorText = emptyPhoneErrorText,
            privacyPolicyText = privacyPolicyText,
        )
        // copy replaces only loginUiText and keeps every other field of the current state. update
        // retries its lambda if another writer changes the value at the same time.
        viewModel.uiState.update {
            it.copy(loginUiText = loginUiText)
        }
        // The screen's accessibility description is set only after the state update.
        val virtualAccess = context.getString(
            R.string.virtualAccessLoginScreenContent
        )
        // Because it is set on the decor view, the description applies to the whole window rather
        // than to one composable.
        activity.window.decorView.contentDescription = virtualAccess
    }
}
