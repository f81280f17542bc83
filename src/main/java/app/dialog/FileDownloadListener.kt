/*
 * Hands WebView downloads to the system DownloadManager. The extension is taken from the URL and
 * the MIME type is derived from it. The file is then saved under the app's external files
 * directory with a timestamped name, and a completion notification and a start toast are shown.
 */
package app.dialog

import android.app.DownloadManager
import android.content.Context
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.net.toUri
import com.selvinor.base_features.CustomWebViewActivity
import java.io.File
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class FileDownloadListener(private val activity: CustomWebViewActivity) : DownloadListener {

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        // Throws NullPointerException when the WebView passes no URL.
        val downloadUrl = url!!
        val extension: String
        val mimeType: String?
        try {
            val map = MimeTypeMap.getSingleton()
            extension = MimeTypeMap.getFileExtensionFromUrl(downloadUrl)
            mimeType = map.getMimeTypeFromExtension(extension)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while looking up the type abandons the download, with no request and no
            // toast.
            return
        }

        val request = DownloadManager.Request(downloadUrl.toUri()).apply {
            setMimeType(mimeType)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            val externalDir = activity.getExternalFilesDir(null)

            // If formatting the current local time fails, the name keeps only the prefix and the
            // extension.
            val timestamp = try {
                val clock = Clock.systemDefaultZone()
                val zoneId = ZoneId.systemDefault()
                val currentDateTime = LocalDateTime.ofInstant(clock.instant(), zoneId)
                DateTimeFormatter.ofPattern("ddMMyyy_HHmmss").format(currentDateTime)!!
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            // For a URL ending in report.pdf, the extension is pdf and the file becomes file_ plus
            // the timestamp plus .pdf.
            val fileName = "file_" + timestamp + "." + extension
            val file = File(externalDir, fileName)
            setDestinationUri(file.toUri())
        }

        val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)

        Toast.makeText(activity.applicationContext, "Downloading File", Toast.LENGTH_LONG).show()
    }
}
