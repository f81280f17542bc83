package auth3

import com.selvinor.single_sign_on.GoogleLoginActivity

/**
 * The buttons of the Google sign-in screen's dialogs (the loading dialog, the already-linked
 * account and the error result); [kind] tells which one it is. Each of them closes the screen,
 * which returns the user to where the sign-in started.
 */
class GoogleLoginAction(private val activity: GoogleLoginActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
