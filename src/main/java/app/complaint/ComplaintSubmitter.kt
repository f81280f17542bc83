package app.complaint

import app.core.ErrorResultMapper
import app.core2.ProviderHelpers
import app.error.ErrorInfo
import app.help.articles.UserNameResolver
import app.result.Failure
import app.result.Result
import app.result.Success
import app.support.mapping.RemoteCallLambda
import com.selvinor.faq_data.dto.User
import com.selvinor.faq_data.dto.ZendeskRequestFaq

/**
 * Sends a complaint as a help-centre ticket (ZendeskApi.createTicket): the signed-in member is made a help-centre
 * user first (UserNameResolver) and is the ticket's requester; [photos] are the upload tokens of the attachments
 * that ComplaintViewModel already uploaded. A refused call gives the mapped error, as the other help-centre calls do.
 */
class ComplaintSubmitter(private val users: UserNameResolver) {

    suspend fun submit(subject: String, body: String, photos: List<Any?>): Result<*> {
        val user = users.resolveUserName()
        if (user !is Success) return user
        val ticket = ZendeskRequestFaq.Ticket(
            ZendeskRequestFaq.Request(
                ZendeskRequestFaq.Requester((user.value as User).name),
                subject,
                ZendeskRequestFaq.Comment(body, photos.map { it.toString() })
            )
        )
        val source = users.repository
        val result = source.dispatcher.callSafely {
            val response = source.database.createTicket(ticket, RemoteCallLambda.HELP_CENTRE_AUTHORIZATION)
            if (response.isSuccessful) Success(Unit) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        return when (result) {
            is Success -> result
            is Failure -> ErrorResultMapper.toErrorResult(result.reason as ErrorInfo)
        }
    }
}
