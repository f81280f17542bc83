package app.mainscreen

import android.content.Context
import android.content.Intent
import navigation.LoginNavigation

fun createIntent(
    context: Context,
    isSelectAccountMenu: Boolean = false,
    gracePeriod: Int? = 0,
    isFromNotification: Boolean = false,
    isFromLogin: Boolean = false,
    isFromLoginFlag: Boolean? = null,
    showSuccessLogInDialog: Boolean = false,
): Intent {
    val intent = Intent().setClassName(context, "com.selvinor.main_screen.MainScreenActivity").apply {
        putExtra("EXTRA_IS_SELECT_ACCOUNT_MENU", isSelectAccountMenu)
        putExtra("EXTRA_SHOW_SUCCESS_LOG_IN_DIALOG", showSuccessLogInDialog)
        putExtra("EXTRA_GRACE_PERIOD", gracePeriod)
        putExtra("EXTRA_IS_FROM_NOTIFICATION", isFromNotification)
        putExtra("EXTRA_IS_FROM_LOGIN", isFromLogin)
        // IS_FROM_LOGIN is written only when a value is given, so by default it is absent rather
        // than false.
        isFromLoginFlag?.let { putExtra("IS_FROM_LOGIN", it) }
        // CLEAR_TASK with NEW_TASK empties the existing task, so the main screen becomes its only
        // activity.
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    return intent
}

fun startMainScreen(
    context: Context,
    gracePeriod: Int? = 0,
    isFromNotification: Boolean = false,
    isFromLogin: Boolean = false,
    isFromLoginFlag: Boolean? = null,
    showSuccessLogInDialog: Boolean = false,
) {
    // isSelectAccountMenu is not forwarded, so this always starts with it false.
    val intent = createIntent(
        context = context,
        gracePeriod = gracePeriod,
        isFromNotification = isFromNotification,
        isFromLogin = isFromLogin,
        isFromLoginFlag = isFromLoginFlag,
        showSuccessLogInDialog = showSuccessLogInDialog
    )
    context.startActivity(intent)
}

/**
 * The main screen as the sign-in steps open it through their injected navigation: [fromOtp] marks it as reached by
 * logging in. The main screen takes no referral code or quick book flag of its own, so [referralCode] and
 * [canGoToQuickBook] go no further; without [clearStack] the screens under it stay.
 */
fun LoginNavigation.startMainScreen(
    context: Context,
    referralCode: String?,
    canGoToQuickBook: Boolean,
    fromOtp: Boolean,
    clearStack: Boolean,
) {
    val intent = createIntent(context, canGoToQuickBook, fromOtp)
    if (!clearStack) intent.removeFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    context.startActivity(intent)
}

/** The intent of [startMainScreen] above, which clears the task under the main screen. */
fun LoginNavigation.createIntent(context: Context, canGoToQuickBook: Boolean, fromOtp: Boolean): Intent =
    createIntent(context, isFromLogin = fromOtp)
