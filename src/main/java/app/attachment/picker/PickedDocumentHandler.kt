/*
 * Receives the document picker's result and copies the picked document into the cache directory
 * under its display name. It then reports the copy's absolute path to the callback and calls
 * onDone. Nothing is reported if the URI is null, the name cannot be resolved or copying fails.
 * The file-pick flag is cleared in every case, so FilePickSuspend stops relaunching the picker.
 */
package app.attachment.picker

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.base_features.CustomActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.update

class PickedDocumentHandler(
    private val viewModel: AttachmentPickerViewModel,
    private val activity: CustomActivity,
    private val callback: ((String) -> Unit)?,
    private val onDone: () -> Unit
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        uri?.let {
            val context = activity
            val displayName = DocumentFile.fromSingleUri(context, it)?.name
            var filePath: String? = null
            if (displayName != null) {
                val file = File(context.cacheDir, displayName)
                // Copy the picked document into the cache directory under its display name
                try {
                    // Rejects a display name whose canonical path leaves the cache directory, for
                    // example one with ".." segments, before any stream is opened or file written.
                    if (!isInsideDir(context.cacheDir, file)) {
                        throw IOException("Document name resolves outside the cache directory")
                    }
                    val stream = context.contentResolver.openInputStream(it)
                        ?: throw IOException("No input stream for the picked document")
                    val output = FileOutputStream(file)
                    stream.use { input ->
                        output.use { fileOutputStream ->
                            val buffer = ByteArray(4096)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                fileOutputStream.write(buffer, 0, read)
                            }
                            fileOutputStream.flush()
                        }
                    }
                    // filePath is set only after the full copy succeeds, so any exception above
                    // leaves it null and suppresses the callback.
                    filePath = file.absolutePath
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            if (filePath != null) {
                callback?.invoke(File(filePath).absolutePath)
                onDone()
            }
        }
        viewModel.mutableUiState.update {
            it.copy(filePickRequested = false)
        }
    }

    /**
     * Adding the separator to the base path means a sibling such as "cache2" does not count as
     * inside "cache", and the directory itself does not count either.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }
}
