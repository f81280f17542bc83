/*
 * Resolves a file's canonical path through FileResolver and returns the result as a URI;
 * FileUriResultCoroutine runs it on the IO dispatcher.
 */
package app.dialog

import android.net.Uri
import androidx.core.net.toUri
import app.files.FileResolver
import java.io.File
import kotlinx.coroutines.CoroutineScope

class FileToUriCoroutine(private val file: File) : suspend (CoroutineScope) -> Uri? {

    override suspend fun invoke(scope: CoroutineScope): Uri? {
        val raw = file.canonicalPath
        val sanitizedFile = FileResolver.resolve(raw)
        return sanitizedFile.toUri()
    }
}
