package facebooklogin

import com.selvinor.single_sign_on.facebook.FacebookLoginActivity

/**
 * The buttons of the Facebook sign-in screen's dialogs (the already-linked account and the error result); [kind]
 * tells which one it is. Each of them closes the screen, which returns the user to where the sign-in started.
 */
class FacebookLoginDialogAction(private val activity: FacebookLoginActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
