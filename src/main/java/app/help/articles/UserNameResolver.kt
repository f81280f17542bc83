/*
 * Builds a user payload from the stored full name, or a fixed default, plus the platform's member
 * id, and sends it through the dispatcher as a remote call. Success is unwrapped; a failure titled
 * "TooManyRequest" becomes a fixed failure state, and other failures go through the shared error
 * mapper.
 */
package app.help.articles

import config.ConfigStore
import app.core.ErrorResultMapper
import app.db.statements.CompositeTask
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import app.faq.ZendeskLocalDataSource
import app.result.Failure
import app.result.Result
import app.result.Success
import app.support.mapping.RemoteCallLambda
import com.selvinor.faq_data.dto.User

class UserNameResolver(
    val repository: ZendeskLocalDataSource,
    val platformRepository: CompositeTask
) {
    suspend fun resolveUserName(): Result<*> {
        // A null or empty stored value both select the default name; otherwise the value is read
        // again for the payload.
        val localName = (platformRepository.holder as ConfigStore).getString("FULLNAME", null)

        // Fall back to a default display name when no full name is stored
        val fullName = if (localName.isNullOrEmpty()) {
            "Acme User"
        } else {
            (platformRepository.holder as ConfigStore).getString("FULLNAME", null)
        }

        val memberId = platformRepository.getMemberId()
        val userPayload = User(null, fullName, memberId)

        val result = repository.dispatcher.callSafely(RemoteCallLambda(repository, userPayload, null, 2)) as Result<*>

        return when (result) {
            is Success -> {
                ResultUnwrapper.unwrap(result)
            }

            is Failure -> {
                // The title match is exact and case-sensitive, so any other title falls through to
                // the general error mapping.
                if ((result.reason as ErrorInfo).title == "TooManyRequest") {
                    Failure(DefaultStateProxy.INSTANCE)
                } else {
                    ErrorResultMapper.toErrorResult(result.reason as ErrorInfo)
                }
            }
        }
    }
}
