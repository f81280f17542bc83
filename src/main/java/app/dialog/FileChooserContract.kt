/*
 * Turns the result of a picker or camera activity into the URI array that a WebView file callback
 * takes. The launch intent passes through unchanged. On success, a returned data URI is used
 * first; otherwise the activity's photoFile is converted to a URI.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.net.toUri
import com.selvinor.base_features.CustomWebViewActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class FileChooserContract(private val activity: CustomWebViewActivity) : ActivityResultContract<Intent, Array<Uri?>?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri?>? {
        return if (resultCode == Activity.RESULT_OK) {
            if (intent?.data != null) {
                arrayOf(intent.dataString?.toUri())
            } else {
                // runBlocking holds the calling thread until FileUriResultCoroutine finishes. With
                // no data and no photoFile the result is null, as it is for any non-OK result.
                activity.photoFile?.let { file ->
                    runBlocking(EmptyCoroutineContext, FileUriResultCoroutine(file))
                }
            }
        } else null
    }
}
