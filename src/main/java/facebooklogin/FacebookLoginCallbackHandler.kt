package facebooklogin

import F8.AlertDialogFragment
import F8.showResultWithDefaults
import I9.AccountSso
import L9.AccountAlreadyLinkedException
import L9.LinkError
import T9.ErrorInfo2
import android.app.Activity
import android.content.Intent
import com.selvinor.preferred_wallet.PreferredWalletActivity
import com.selvinor.single_sign_on.R
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import app.ui3.LoadingDialogHelper
import app.mainscreen.createIntent
import app.mainscreen.startMainScreen
import app.startVerifySingleSignOn
import app.navigation.startReferral

/**
 * Dispatches on action: 0 shows or hides loading, 1 and 6 finish with RESULT_OK, 2 to 5 navigate,
 * any other code treats result as a LinkError.
 */
class FacebookLoginCallbackHandler(
    private val activity: FacebookLoginActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                // result must be a Boolean for action 0, or the cast throws.
                LoadingDialogHelper.show(activity.supportFragmentManager, result as Boolean, null)
            }
            1 -> {
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            2 -> {
                // Reading the lateinit navigation fails fast when it has not been injected
                activity.singleSignOnNavigation
                activity.startMainScreen()
            }
            3 -> {
                activity.singleSignOnNavigation
                activity.startReferral(activity.createIntent())
            }
            4 -> {
                val accountSso = result as AccountSso
                activity.singleSignOnNavigation
                // A null ssoToken is passed on as an empty string.
                activity.startVerifySingleSignOn("facebook", accountSso.ssoToken ?: "")
                activity.finish()
            }
            5 -> {
                activity.singleSignOnNavigation
                val intent = Intent(activity, PreferredWalletActivity::class.java)
                // Both flags make PreferredWalletActivity the root of a fresh task, so back does
                // not return to this login screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            6 -> {
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            else -> {
                // Any action code not listed above expects a LinkError, or the cast throws.
                val error = result as LinkError
                if (error is AccountAlreadyLinkedException) {
                    val fragmentManager = activity.supportFragmentManager
                    val title = activity.getString(R.string.account_linking)
                    val message = error.message
                    val animationRes: Int? = R.raw.landing_page_animation_raw
                    val onPositiveClick = FacebookLoginDialogAction(activity, 4)
                    val onDismiss = FacebookLoginDialogAction(activity, 5)
                    // Looking up the tag first keeps a second dialog from stacking when this
                    // branch runs again while one is showing.
                    if (fragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.formattedMessage = null
                        dialog.showCloseIcon = false
                        dialog.showNegativeButton = false
                        dialog.negativeButtonText = ""
                        dialog.positiveButtonText = null
                        dialog.iconRes = null
                        dialog.animationRes = animationRes
                        dialog.onDismiss = onDismiss
                        dialog.isDismissible = true
                        dialog.loopAnimation = true
                        dialog.onPositiveClick = onPositiveClick
                        dialog.onNegativeClick = null
                        dialog.show(fragmentManager, "F8.w")
                    }
                } else {
                    // Errors other than AccountAlreadyLinkedException must also be ErrorInfo2, or
                    // this cast throws.
                    showResultWithDefaults(
                        activity,
                        activity.supportFragmentManager,
                        error as ErrorInfo2,
                        FacebookLoginDialogAction(activity, 0),
                        FacebookLoginDialogAction(activity, 1)
                    )
                }
            }
        }
    }
}
