package login

import com.selvinor.login.LoginViewModel

/**
 * Clears the sessions left from an earlier sign-in, as the login screen does when it opens.
 */
class LoginSuspendAction(
    val model: LoginViewModel
) {
    /**
     * This suspends until the sessions are cleared; anything the clearing throws propagates to the
     * caller.
     */
    suspend operator fun invoke() {
        model.clearAllSessionUseCase.execute()
    }
}
