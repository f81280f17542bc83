/*
 * Moves the file-to-URI conversion onto Dispatchers.IO and wraps the single URI, which may be
 * null, in a one-element array for the file callback.
 */
package app.dialog

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUriResultCoroutine(private val file: File) : suspend (CoroutineScope) -> Array<Uri?>? {

    override suspend fun invoke(scope: CoroutineScope): Array<Uri?>? {
        val uri = withContext(Dispatchers.IO, FileToUriCoroutine(file))
        return arrayOf(uri)
    }
}
