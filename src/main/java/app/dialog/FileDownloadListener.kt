package app.dialog

import android.app.DownloadManager
import android.content.Context
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.net.toUri
import app.dispatch.FileNameBuilder
import com.selvinor.base_features.CustomWebViewActivity
import java.io.File

class FileDownloadListener(private val activity: CustomWebViewActivity) : DownloadListener {

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        val downloadUrl = url!!
        val extension: String
        val mimeType: String?
        try {
            val map = MimeTypeMap.getSingleton()
            extension = MimeTypeMap.getFileExtensionFromUrl(downloadUrl)
            mimeType = map.getMimeTypeFromExtension(extension)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val request = DownloadManager.Request(downloadUrl.toUri()).apply {
            setMimeType(mimeType)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            val externalDir = activity.getExternalFilesDir(null)

            val timestamp = try {
                val clock = cg.e_2.o()
                val zoneId = cg.q_2.q()
                val currentDateTime = cg.t_2.o(clock, zoneId)
                eg.b_2.b("ddMMyyy_HHmmss").a(currentDateTime)!!
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            val fileName = FileNameBuilder.build("file_", timestamp, ".", extension)
            val file = File(externalDir, fileName)
            setDestinationUri(file.toUri())
        }

        val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)

        Toast.makeText(activity.applicationContext, "Downloading File", Toast.LENGTH_LONG).show()
    }
}
