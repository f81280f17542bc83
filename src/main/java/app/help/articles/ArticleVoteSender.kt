package app.help.articles

import app.core.ErrorResultMapper
import app.core2.ProviderHelpers
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result
import app.result.Success
import app.support.mapping.RemoteCallLambda
import com.selvinor.faq_data.dto.User
import com.selvinor.faq_data.dto.VoteRequest
import com.selvinor.faq_data.dto.ZendeskVotesRequest

/**
 * Sends the signed-in member's vote on a help-centre article (ZendeskApi.voteOnArticle): [voteType] "up" when the
 * article helped, "down" when it did not. The member is made a help-centre user first (UserNameResolver), whose id
 * the vote names; a refusal for too many requests gives DefaultStateProxy, any other the mapped error.
 */
class ArticleVoteSender(private val users: UserNameResolver, private val voteType: String) {

    suspend fun load(articleId: Long): Result<*> {
        val user = users.resolveUserName()
        if (user !is Success) return user
        val source = users.repository
        val vote = ZendeskVotesRequest(VoteRequest((user.value as User).id))
        val result = source.dispatcher.callSafely {
            val response = source.database.voteOnArticle(articleId, voteType, vote, RemoteCallLambda.HELP_CENTRE_AUTHORIZATION)
            if (response.isSuccessful) Success(Unit) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        return when (result) {
            is Success -> result
            is Failure -> if ((result.reason as ErrorInfo).title == "TooManyRequest") Failure(DefaultStateProxy.INSTANCE)
            else ErrorResultMapper.toErrorResult(result.reason as ErrorInfo)
        }
    }
}
