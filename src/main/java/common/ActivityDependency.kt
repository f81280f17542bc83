package common

import javax.inject.Inject

/**
 * The navigation dependency that a screen's activity gets injected; its handlers read it before they start
 * another screen, so a screen that was never injected fails at once instead of navigating half set up.
 */
class ActivityDependency @Inject constructor()
