/*
 * Returns at once unless name, phone and birthdate are filled, then picks the next step by
 * matching the phone.
 */
package editprofile

import androidx.lifecycle.viewModelScope
import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.launch

suspend fun SubmitProfileUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    val current = h0.value
    if (current.name.isEmpty() || current.phoneNumber.isEmpty() || current.birthdate.isEmpty()) return
    // Phone number with the country code prefix
    val apprandomnum = "62" + h0.value.phoneNumber
    val phone = viewModel.phoneVerifier.fetchInfo()
    // A phoneNumber of 812 gives 62812, which must equal the fetched value exactly for the profile
    // to load.
    if (apprandomnum != phone) {
        // The action is launched and not awaited, so this returns before it finishes.
        viewModel.viewModelScope.launch { LoadPaymentOptionsAction(viewModel) }
    } else {
        viewModel.loadProfile()
    }
}
