/*
 * A Hilt view model that holds the edit-profile state in one MutableStateFlow. It starts load and
 * submit work in viewModelScope through LoadProfileAction and SubmitProfileAction, each given this
 * view model. Coroutines launched there are cancelled when the view model is cleared.
 */
package com.selvinor.profile

import app.account.AccountRefresher
import app.account.ChangePhoneInteractor
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.RemoteCaller
import app.session.clear.SessionClearer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import editprofile.EditProfileUiState
import editprofile.SignInUnlinker
import editprofile.LoadProfileAction
import editprofile.SubmitProfileAction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    val profileStore: AccountRefresher,
    val saveProfileUseCase: ChangePhoneInteractor,
    val phoneVerifier: ProfileInfoProvider,
    val formValidator: RemoteCaller,
    val resourceProvider: SessionClearer,
    val cacheStore: SignInUnlinker,
    val sessionStore: SignInUnlinker,
    val logger: ConfigValueProvider,
) : ViewModel() {

    /**
     * The activity also writes here directly with update, which applies its copy function
     * atomically against the current value.
     */
    val profileState = MutableStateFlow(EditProfileUiState())

    // Read-only view of the profile state for the UI
    val mutableProfileState = profileState.asStateFlow()

    /**
     * Each call starts its own coroutine.
     */
    fun loadProfile() {
        viewModelScope.launch(block = LoadProfileAction(this))
    }

    /**
     * The activity's save button calls this. Every tap launches a separate SubmitProfileAction
     * coroutine.
     */
    fun submitProfile() {
        viewModelScope.launch(block = SubmitProfileAction(this))
    }
}
