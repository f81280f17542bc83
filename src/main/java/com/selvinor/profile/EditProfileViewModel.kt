package com.selvinor.profile

import account.AccountDeleter
import account.EditProfileRepo
import account.EmailValidator
import account.OtpSender
import account.ProfileStore
import account.SaveProfileUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import editprofile.EditProfileUiState
import editprofile.LoadProfileAction
import editprofile.SubmitProfileAction
import image.ImageManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resources.Resource
import session.SessionRepository
import storage.ImageCacheStore
import storage.SessionTokenStore
import vehicle.VehicleStore

/**
 * Several parameters share the type EditProfileRepo or AccountDeleter and carry no qualifier, so
 * Hilt resolves each one by type alone.
 */
@HiltViewModel
class EditProfileViewModel @Inject constructor(
    val profileStore: ProfileStore,
    val saveProfileUseCase: SaveProfileUseCase,
    val accountDeleter: AccountDeleter,
    val editProfileRepo: EditProfileRepo,
    val profileFetcher: EditProfileRepo,
    val photoUpdater: EditProfileRepo,
    val otpSender: OtpSender,
    val vehicleStore: VehicleStore,
    val imageCacheStore: ImageCacheStore,
    val sessionTokenStore: SessionTokenStore,
    val nickNameValidator: EditProfileRepo,
    val firebaseAnalytics: AccountDeleter,
    val emailValidator: EmailValidator,
    val resource: Resource,
    val glideManager: ImageManager,
    val sessionRepository: SessionRepository,
) : ViewModel() {

    /**
     * Starts from a default EditProfileUiState. All profile state changes go through this flow.
     */
    val mutableProfileValue = MutableStateFlow(EditProfileUiState())

    // Read-only view of the profile state for the UI
    val mutableProfileState = mutableProfileValue.asStateFlow()

    /**
     * Every call launches a new coroutine, and nothing cancels an earlier one, so repeated calls
     * can overlap.
     */
    fun loadProfile() {
        viewModelScope.launch(block = LoadProfileAction(this, null))
    }

    /**
     * Like loadProfile, each call starts an independent coroutine. Two quick submits run
     * concurrently.
     */
    fun submitProfile() {
        viewModelScope.launch(block = SubmitProfileAction(this, null))
    }
}
