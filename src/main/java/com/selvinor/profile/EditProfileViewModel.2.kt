/*
 * The members of EditProfileViewModel that nothing in the build gives yet, moved out of it unchanged: the view model's
 * collaborators of types that no file declares (delete account, photo, vehicles, session stores). The screen's job of
 * loading and saving the profile runs on the members that stay (profileStore, saveProfileUseCase, phoneVerifier).
 */
package com.selvinor.profile

import account.AccountDeleter
import account.EditProfileRepo
import account.EmailValidator
import account.OtpSender
import image.ImageManager
import resources.Resource
import session.SessionRepository
import storage.ImageCacheStore
import storage.SessionTokenStore
import vehicle.VehicleStore

/**
 * Several parameters share the type EditProfileRepo or AccountDeleter and carry no qualifier, so
 * Hilt resolves each one by type alone.
 */
// Constructor parameters of EditProfileViewModel, after saveProfileUseCase:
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
