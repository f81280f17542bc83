/*
 * Reacts to a Facebook login outcome on the login screen, with the constructor's action code
 * choosing the reaction. The codes can show or hide the loading dialog, finish with OK, open the
 * main, referral, verification or wallet screen, or show an error dialog. The type of the result
 * argument depends on the action: Boolean for 0, AccountSso for 4, and a LinkError for any code
 * not listed. A result of the wrong type throws ClassCastException. Error dialogs send their
 * button and dismiss events back through FacebookLoginDialogAction, using codes 0, 1, 4 and 5.
 */
package facebooklogin

import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.account.AccountSso
import app.account.link.AccountAlreadyLinkedException
import app.account.link.LinkError
import app.error.ErrorInfo2
import android.app.Activity
import android.content.Intent
import com.selvinor.single_sign_on.R
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import app.ui3.LoadingDialogHelper
import app.mainscreen.createIntent
import app.mainscreen.startMainScreen
import app.startVerifySingleSignOn
import app.navigation.startReferral

class FacebookLoginCallbackHandler(
    private val activity: FacebookLoginActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                // A null or non-Boolean result throws here, because the cast is not a safe cast.
                LoadingDialogHelper.setLoading(activity.supportFragmentManager, result as Boolean, null)
            }
            1 -> {
                // Actions 1 and 6 behave the same: both return RESULT_OK with an empty Intent and
                // close the screen.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            2 -> {
                // Reading the lateinit navigation fails fast when it has not been injected
                activity.singleSignOnNavigation
                startMainScreen(activity)
            }
            3 -> {
                activity.singleSignOnNavigation
                // The referral screen is given the main-screen intent built from this activity.
                activity.startReferral(createIntent(activity))
            }
            4 -> {
                val accountSso = result as AccountSso
                activity.singleSignOnNavigation
                // A null memberId is passed on as an empty string.
                activity.startVerifySingleSignOn("facebook", accountSso.memberId ?: "")
                activity.finish()
            }
            5 -> {
                activity.singleSignOnNavigation
                // The target is named by a string, so the class is only looked up when the
                // activity starts.
                val intent = Intent().setClassName(activity, "com.selvinor.preferred_wallet.PreferredWalletActivity")
                // NEW_TASK together with CLEAR_TASK removes the current back stack, so the wallet
                // screen starts as the root of a fresh task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            6 -> {
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            else -> {
                // Every code not listed, including negative ones, lands here and must carry a
                // LinkError.
                val error = result as LinkError
                if (error is AccountAlreadyLinkedException) {
                    val fragmentManager = activity.supportFragmentManager
                    val title = activity.getString(R.string.account_linking)
                    val message = error.message
                    val animationRes: Int? = R.raw.landing_page_animation_raw
                    // Tapping the positive button reports code 4 to the dialog action, and
                    // dismissing the dialog reports code 5.
                    val onPositiveClick = FacebookLoginDialogAction(activity, 4)
                    val onDismiss = FacebookLoginDialogAction(activity, 5)
                    // The dialog is shown only when no fragment with this tag is attached, so
                    // repeated errors do not stack copies of it.
                    if (fragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.messageSpannableString = null
                        dialog.isContentUsingLinkMovement = false
                        dialog.isVerticalButtonMode = false
                        dialog.positiveText = ""
                        dialog.negativeText = null
                        dialog.imageContent = null
                        dialog.imageAnimation = animationRes
                        dialog.dismissListener = onDismiss
                        dialog.isDialogCancelable = true
                        dialog.isDismissAfterOkClick = true
                        dialog.okListener = onPositiveClick
                        dialog.cancelListener = null
                        dialog.show(fragmentManager, "F8.w")
                    }
                } else {
                    // Any other LinkError must also be an ErrorInfo2, or this cast throws. Its two
                    // buttons report codes 0 and 1.
                    DialogHelper.showResultWithDefaults(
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
