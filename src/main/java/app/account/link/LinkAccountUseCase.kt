/*
 * Signs in through the SSO lambda with an access token and name, then stores the returned tokens,
 * fetches the account and saves it as the profile. A failed sign-in clears the session through
 * clearFacebookSessionUseCase and maps the error, while an SSO state of NEW_ACCOUNT_REGISTRATION
 * returns a NewAccountException instead. Success yields the account paired with its AccountSso.
 */
package app.account.link

import app.account.AccountSso
import app.account.Account2
import app.account.AppStateRepository
import app.account.MessagingTokenRegistrar
import app.account.SignupActions
import app.account3.AccountQueryLambda
import app.account3.DiagnosticsBundle
import app.account3.SsoLoginLambda
import app.core.ErrorResultMapper
import app.core.ReceiptScreen
import app.db.statements.CompositeTask
import app.result.Failure
import app.result.Result2
import app.result.Success

class LinkAccountUseCase(
    private val sessionService: DiagnosticsBundle,
    private val platformRepository: CompositeTask,
    private val accountRepository: AppStateRepository,
    private val accountLinkUseCase: SignupActions,
    private val clearFacebookSessionUseCase: SignupActions,
    private val sessionCleaner: MessagingTokenRegistrar,
) {
    /**
     * Signs in with the given Facebook credentials and links the resulting account.
     * @param [accessToken] The access token from Facebook.
     * @param [firstName] Current first name of the user.
     * @param [lastName] Current last name of the user.
     * @param [userId] Facebook User Id.
     * */
    suspend fun linkAccount(
        accessToken: String,
        firstName: String,
        lastName: String,
        userId: String,
    ): Result2 {
        // The names are joined with one space, so "Ann" and "" give "Ann ".
        val fullName = "$firstName $lastName"
        // A null state from queryState is passed to the lambda as an empty string.
        val ssoLoginResult =
            sessionService.options.callSafely {
                   SsoLoginLambda(
                        sessionService,
                        accessToken, fullName, userId,
                        (accountRepository.queryState() as String?).orEmpty(),
                        1,
                    )()
            }

        // Only a sign-in failure clears the session, because a later account query failure does
        // not.
        if (ssoLoginResult is Failure) {
            clearFacebookSessionUseCase.lookup()
            return ReceiptScreen.mapErrorCode(ssoLoginResult.reason)
        }

        // Any result that is not a Failure is cast to Success and its value to AccountSso, so
        // another type would throw.
        val accountSso = (ssoLoginResult as Success).value as AccountSso

        if (accountSso.ssoState == "NEW_ACCOUNT_REGISTRATION")
            return Failure(NewAccountException(accountSso))

        // Both tokens are stored before the account query runs, and a null refresh token is stored
        // as an empty string.
        platformRepository.saveAuthorization(accountSso.authorizationToken)
        platformRepository.saveRefreshToken(accountSso.refreshToken.orEmpty())
        val accountResult = sessionService.options.callSafely { AccountQueryLambda(sessionService, 1)() }
        if (accountResult is Failure) return ErrorResultMapper.toErrorResult(accountResult.reason)
        val account = (accountResult as Success).value as Account2
        accountLinkUseCase.saveProfile(account)
        sessionCleaner.registerToken()
        return Success(Pair(account, accountSso))
    }
}
