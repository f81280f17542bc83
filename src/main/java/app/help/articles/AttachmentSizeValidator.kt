package app.help.articles

import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import app.faq.ZendeskLocalDataSource
import app.result.Failure
import app.result.Result
import app.result.Success
import app.support.mapping.RemoteCallLambda
import com.selvinor.faq.search.ArticleItem
import java.io.File

class AttachmentSizeValidator(
    val repository: ZendeskLocalDataSource
) {
    /**
     * The size check covers every path. An empty list passes it with a total of 0.
     */
    suspend fun validateAttachmentSize(files: ArrayList<String>): Result<*> {
        var totalSize = 0.0
        val iterator = files.iterator()
        while (iterator.hasNext()) {
            val filePath = iterator.next() as String
            val file = File(filePath)
            // Paths that do not exist add nothing to the total.
            val fileSize = if (!file.exists()) 0.0 else file.length().toDouble()
            val kbSize = fileSize / 1024.0
            // Bytes to megabytes, so 524288 bytes gives 0.5.
            val mbSize = kbSize / 1024.0
            totalSize += mbSize
        }

        // Attachments may total at most 1 MB
        if (!(totalSize <= 1.0)) {
            return Failure(DefaultStateMapper.INSTANCE)
        }

        // Only the last path (the one just added) is sent; the earlier ones, already uploaded, only count towards
        // the size limit.
        val lastFile = files.last()
        val result = this.repository.dispatcher.callSafely(
            RemoteCallLambda(lastFile, this.repository, null, 3)
        ) as Result<*>

        return when (result) {
            is Success -> {
                ResultUnwrapper.unwrap(result)
            }
            is Failure -> {
                ErrorResultMapper.toErrorResult(result.reason as ErrorInfo)
            }
        }
    }

    /** The cached articles whose name contains [query] (SQLite's LIKE, so ASCII case is ignored). */
    suspend fun searchArticles(query: String): List<ArticleItem> =
        repository.searchArticlesByName("%$query%").map { ArticleItem(it.id, it.title ?: it.name) }
}
