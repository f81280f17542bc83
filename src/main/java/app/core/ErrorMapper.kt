package app.core

import app.error.ErrorInfo
import com.selvinor.base_remote.ErrorResponse

object ErrorMapper {
    /**
     * Turns the server's error body into an ErrorInfo. A missing status code gives 0 and a missing
     * user message an empty one; the title is kept as sent, since the mappers match on it.
     */
    fun toErrorInfo(response: ErrorResponse): ErrorInfo = ErrorInfo(
        statusCode = response.statusCode ?: 0,
        title = response.title,
        message = response.userMessage.orEmpty(),
        regenerateUrl = response.regenerateUrl
    )
}
