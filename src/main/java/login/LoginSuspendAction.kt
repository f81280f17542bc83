package login

import com.selvinor.login.LoginViewModel

/**
 * Runs the view model repository's suspending load.
 */
class LoginSuspendAction(
    val model: LoginViewModel
) {
    /**
     * This suspends until load returns; anything load throws propagates to the caller.
     */
    suspend operator fun invoke() {
        model.repository.load()
    }
}
