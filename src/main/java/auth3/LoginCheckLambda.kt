package auth3

import com.selvinor.single_sign_on.GoogleLoginViewModel

/**
 * Posts a new login event when the repository's login check succeeds.
 */
class LoginCheckLambda(val model: GoogleLoginViewModel) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        if (model.authRepository.checkLogin()) {
            // The posted object carries no data; its arrival alone signals a successful check.
            val event = Any()
            model.loginEvent.postValue(event)
        }
    }
}
