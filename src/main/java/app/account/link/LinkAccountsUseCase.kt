/*
 * Signs in through the SSO lambda with a password, email and token, then follows the same steps as
 * LinkAccountUseCase: store the tokens, query the account, save the profile and register the
 * messaging token. A failed sign-in calls signOutUseCase.fetchInfo before mapping the error, and
 * NEW_ACCOUNT_REGISTRATION returns a NewAccountException.
 */
package app.account.link

import app.account.AccountSso
import app.account.Account2
import app.account.AppStateRepository
import app.account.MessagingTokenRegistrar
import app.account.ProfileInfoProvider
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

/*
* A use case responsible for linking two accounts.
* */
class LinkAccountsUseCase(
    private val sessionService: DiagnosticsBundle,
    private val platformRepository: CompositeTask,
    private val accountRepository: AppStateRepository,
    private val accountLinkUseCase: SignupActions,
    private val signOutUseCase: ProfileInfoProvider,
    private val sessionCleaner: MessagingTokenRegistrar,
) {
    suspend fun linkAccounts(
        password: String,
        email: String,
        token: String,
    ): Result2 {
        // A null state from queryState falls back to an empty string, and the last argument here
        // is 2 rather than 1.
        val ssoLoginResult = sessionService.options.callSafely {
            SsoLoginLambda(sessionService, password, email, token, (accountRepository.queryState() as String?).orEmpty(), 2)()
        }
        if (ssoLoginResult is Failure) {
            signOutUseCase.fetchInfo()
            return ReceiptScreen.mapErrorCode(ssoLoginResult.reason)
        }

        val accountSso = (ssoLoginResult as Success).value as AccountSso

        if (accountSso.ssoState == "NEW_ACCOUNT_REGISTRATION")
            return Failure(NewAccountException(accountSso))

        platformRepository.saveAuthorization(accountSso.authorizationToken)
        platformRepository.saveRefreshToken(accountSso.refreshToken.orEmpty())
        val accountResult = sessionService.options.callSafely { AccountQueryLambda(sessionService, 1)() }
        // If the account query fails, the tokens saved above stay stored, and neither the profile
        // nor the messaging token is handled.
        if (accountResult is Failure) return ErrorResultMapper.toErrorResult(accountResult.reason)
        val account = (accountResult as Success).value as Account2
        accountLinkUseCase.saveProfile(account)
        // Registration runs only after the profile has been saved.
        sessionCleaner.registerToken()
        return Success(Pair(account, accountSso))
    }
}
