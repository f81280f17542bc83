/*
 * Connects WebView browser events to the hosting CustomWebViewActivity: pop-up windows, location
 * and camera permission prompts, the load progress bar and file chooser requests. Callbacks, the
 * permission request, the photo file and the pending intent are stored on the activity instead of
 * being answered here. FileChooserContract later reads photoFile, so a camera result depends on
 * onShowFileChooser having set it.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.core.content.FileProvider
import com.selvinor.base_features.CustomWebViewActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WebViewChromeClient(private val activity: CustomWebViewActivity) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The new WebView is nested in the opener and configured by the activity before it goes
        // back through the transport; returning true tells WebView that a window was created.
        val newWebView = WebView(activity)
        view?.addView(newWebView)
        val transport = resultMsg!!.obj as WebView.WebViewTransport

        with(activity) { newWebView.configureWebView() }

        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // The callback is not answered here; it stays on the activity with the origin while coarse
        // and fine location are requested through cameraLauncher.
        activity.geoCallback = callback
        activity.geoOrigin = origin
        activity.cameraLauncher.launch(arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        ))
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        request ?: return

        activity.webPermissionRequest = request
        val permission = arrayOf(activity.cameraPermission).first()

        if (activity.hasAllPermissions(permission)) {
            // When permission is held, only video capture is granted even if the page asked for
            // more, and a request without video capture is denied outright.
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources) request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) else request.deny()
        } else {
            // Without permission the request stays stored on the activity and is not answered
            // here.
            activity.permissionLauncher.launch(permission)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val loadingIndicator = activity.binding.loadingIndicator as LinearProgressIndicator
        // The bar shows below 100 and hides at 100; at 40 it is visible with progress 40.
        loadingIndicator.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        loadingIndicator.progress = newProgress
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Every path returns true, so the activity takes over filePathCallback.
        activity.waitingForPermission = false
        activity.fileCallback = filePathCallback
        val chooserTitle = activity.getString(api.libraries.R.string.file_chooser)

        val fileChooserIntent = activity.filePickerLauncher
        val intent: Intent?

        if (fileChooserParams?.isCaptureEnabled == true) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File?
            try {
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                photoFile = File.createTempFile(timeStamp, ".jpg", activity.cacheDir)
            } catch (e: IOException) {
                photoFile = null
                e.printStackTrace()
            }

            if (photoFile != null) {
                activity.photoFile = photoFile
                // The authority is the package name plus .camera and has to match a declared
                // FileProvider; the camera app writes the photo to this URI.
                val photoURI = FileProvider.getUriForFile(activity, "${activity.packageName}.camera", photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                activity.pendingIntent = Intent.createChooser(intent, chooserTitle)

                activity.pendingIntent?.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>())
            } else {
                // If the temp file could not be created, the request ends at once with a null
                // answer so the page is not left waiting.
                activity.pendingIntent = null
                activity.fileCallback = null
                filePathCallback?.onReceiveValue(null)
                return true
            }

            // Without camera permission only the permission prompt is launched, and pendingIntent
            // stays set.
            if (activity.hasAllPermissions(activity.cameraPermission)) {
                activity.pendingIntent?.let { fileChooserIntent.launch(it) }

            } else {
                val cameraPermission = activity.cameraPermission
                activity.permissionLauncher.launch(cameraPermission)
            }
        } else {
            // Other requests use the page's own chooser intent, which is launched only when params
            // were given.
            intent = fileChooserParams?.createIntent()
            activity.pendingIntent = intent
            intent?.let { fileChooserIntent.launch(intent) }
        }
        return true
    }
}
