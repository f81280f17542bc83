package app.notification

import app.AppHelper
import app.membership.LaunchContextHolder

/**
 * The navigation the push processor [this] opens its screens with: it must have been handed one (as
 * Hilt_FirebasePushService does) before the push that needs it arrives.
 */
fun LaunchContextHolder.requireNavigation(): AppHelper =
    navigation ?: throw UninitializedPropertyAccessException("lateinit property navigation has not been initialized")
