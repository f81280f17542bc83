package app.account

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.R
import app.profile.ui.AccountSubmitCoroutine
import com.selvinor.change_languages.ChangeLanguagesActivity
import com.selvinor.privacy_policy.PrivacyPolicyActivity
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity
import kotlinx.coroutines.launch

/**
 * The account tab's callbacks, chosen by [kind]: 0 and 3 take the result of a screen it opened
 * (the profile page, the verification) and reload the profile when it went through; 1 takes a
 * click on a row of the account's sections (by its title) and opens that row's screen; 2 takes
 * the tab's lifecycle events and loads the profile each time the tab comes back to the front.
 */
class AccountCallback(private val screen: AccountScreen, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val viewModel = screen.viewModel
        when (kind) {
            0, 3 -> if ((value as ActivityResult).resultCode == Activity.RESULT_OK) {
                viewModel.viewModelScope.launch { AccountSubmitCoroutine(viewModel).invoke(this) }
            }
            // A settings row (FeatureSectionData.settings) opens its screen; the version row only shows it.
            1 -> when (value) {
                R.string.languages -> ChangeLanguagesActivity::class.java
                R.string.terms_and_condition -> TermsAndConditionsActivity::class.java
                R.string.privacyPolicy -> PrivacyPolicyActivity::class.java
                else -> null
            }?.let { screen.startActivity(Intent(screen.requireContext(), it)) }
            else -> if (value == Lifecycle.Event.ON_RESUME) {
                viewModel.viewModelScope.launch { AccountSubmitCoroutine(viewModel).invoke(this) }
            }
        }
    }
}
