/*
 * Receives the photo picker's result and decodes the image into a bitmap. It re-encodes the bitmap
 * as JPEG at quality 50 into a new timestamped temp file in the cache directory, passes that
 * file's path to the callback and calls onDone. The dialog flag is cleared afterward whatever the
 * result, so PermissionDialogSuspend stops relaunching the picker.
 */
package app.attachment.picker

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.base_features.CustomActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.update

class PickedUriHandler(
    private val viewModel: AttachmentPickerViewModel,
    private val activity: CustomActivity,
    private val callback: ((String) -> Unit)?,
    private val onDone: () -> Unit
) : (Uri?) -> Unit {

    override fun invoke(uri: Uri?) {
        uri?.let {
            // ImageDecoder exists only from API 28, so older devices decode through the MediaStore
            // call.
            val bitmap = if (Build.VERSION.SDK_INT < 28) {
                MediaStore.Images.Media.getBitmap(activity.contentResolver, it)
            } else {
                val source = ImageDecoder.createSource(activity.contentResolver, it)
                ImageDecoder.decodeBitmap(source)
            }
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
            // createTempFile adds a generated suffix after the timestamp prefix, so two picks in
            // the same second still get distinct files.
            val file = File.createTempFile(timeStamp, ".jpg", activity.cacheDir)
            try {
                val bytes = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
                val buffer = bytes.toByteArray()
                FileOutputStream(file).use { fileOutputStream ->
                    fileOutputStream.write(buffer)
                    fileOutputStream.flush()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            callback?.invoke(file.path)
            onDone()

        }
        viewModel.mutableUiState.update {
            it.copy(dialogRequested = false)
        }
    }
}
