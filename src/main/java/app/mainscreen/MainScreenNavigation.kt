package app.mainscreen

import android.content.Context
import android.content.Intent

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
