package app.support.mapping

import app.core2.ProviderHelpers
import app.faq.ZendeskLocalDataSource
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.faq_data.dto.User
import com.selvinor.faq_data.dto.ZendeskUser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection
import kotlin.coroutines.Continuation

/**
 * One remote call that a use case hands to its dispatcher (ApiErrorHandler.callSafely), which turns a thrown
 * network error into a Failure. [kind] selects the call: 2 creates or updates the signed-in user in the help
 * centre, 3 uploads a complaint's attachment to it. A refused call gives a Failure with the server's error.
 */
class RemoteCallLambda private constructor(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend () -> Result2 {

    /** Kind 3: uploads the file at [path]; the Success holds the upload token that a ticket's comment names. */
    constructor(path: String, repository: ZendeskLocalDataSource, continuation: Continuation<*>?, kind: Int) :
        this(repository, path, kind)

    /** Kind 2: creates or updates [user] (matched by its external id); the Success holds the stored user. */
    constructor(repository: ZendeskLocalDataSource, user: User, continuation: Continuation<*>?, kind: Int) :
        this(repository, user, kind)

    override suspend fun invoke(): Result2 = when (kind) {
        2 -> {
            val response = (first as ZendeskLocalDataSource).database.createOrUpdateUser(ZendeskUser(second as User), HELP_CENTRE_AUTHORIZATION)
            response.body()?.user?.takeIf { response.isSuccessful }?.let { Success(it) }
                ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        3 -> {
            val file = File(second as String)
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(type.toMediaTypeOrNull()))
            val response = (first as ZendeskLocalDataSource).database.uploadAttachment(part, file.name)
            response.body()?.upload?.token?.takeIf { response.isSuccessful }?.let { Success(it) }
                ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        else -> throw IllegalStateException("Unknown remote call $kind")
    }

    companion object {
        /**
         * The Authorization header of the help-centre calls that change something; the setting
         * "selvinor.helpdesk.authorization" gives the app's help-centre credentials.
         */
        val HELP_CENTRE_AUTHORIZATION: String
            get() = System.getProperty("selvinor.helpdesk.authorization", "Basic c2Vsdmlub3ItYXBw")
    }
}
