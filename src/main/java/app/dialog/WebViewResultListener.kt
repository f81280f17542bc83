/*
 * Handles the results of the web-view activity's launchers, with `kind` selecting which result is
 * expected. Kind 0 takes a map of location permission grants and answers the stored geolocation
 * callback. Kind 1 takes the picked file URIs and hands them to the pending file chooser callback.
 * Any other kind takes the camera permission result: a grant is given to the pending web
 * permission request or starts the pending file-picker intent, and a denial shows one of two error
 * dialogs. All outcomes are written back into fields of the activity, which must have stored the
 * callbacks and requests before the launcher was started.
 */
package app.dialog

import android.Manifest
import android.net.Uri
import android.webkit.PermissionRequest
import androidx.activity.result.ActivityResultCallback
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.base_features.R

class WebViewResultListener(
    val activity: CustomWebViewActivity,
    val kind: Int,
) : ActivityResultCallback<Any?> {

    /**
     * The unchecked casts below assume each launcher delivers the result type matching its `kind`.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            0 -> {
                val map = o as Map<String, Boolean>
                // Either location grant is enough. If both are denied, the geolocation callback is
                // answered with a refusal.
                if (map[Manifest.permission.ACCESS_COARSE_LOCATION] == true || map[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                    // The third argument, false, is passed on every call here, and only the second
                    // argument changes with the grant.
                    activity.geoCallback?.invoke(activity.geoOrigin, true, false)
                } else {
                    activity.geoCallback?.invoke(activity.geoOrigin, false, false)
                }
            }
            1 -> {
                val uris = o as Array<Uri>?
                activity.waitingForPermission = true
                // A null URI array, which means nothing was picked, is forwarded as is.
                activity.fileCallback?.onReceiveValue(uris)
                // Cleared right after delivery so the same chooser callback is never answered
                // twice.
                activity.fileCallback = null
            }
            else -> {
                val granted = o as Boolean
                // The result is stored on the activity before any branching, so it is set even
                // when no dialog or request follows.
                activity.permissionResult = granted
                (activity.supportFragmentManager.findFragmentByTag("PermissionDialogTag") as AlertDialogFragment?)?.dismiss()
                // Runs the dismissal immediately, so the tag lookup further down no longer finds
                // the dialog that was just dismissed.
                activity.supportFragmentManager.executePendingTransactions()
                if (granted) {
                    // A pending web request is granted video capture only if it asked for it, and
                    // denied otherwise. The pending file-picker intent is launched only when there
                    // is no web request.
                    activity.webPermissionRequest?.let { perm ->
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in perm.resources) perm.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) else perm.deny()
                    } ?: activity.pendingIntent?.let { intent ->
                        activity.filePickerLauncher.launch(intent)
                    }
                } else {
                    // When a rationale can be shown, the dialog's positive button uses the
                    // settings text and action 4, and stays open after the OK click.
                    if (activity.shouldShowRationaleForAll(activity.cameraPermission)) {
                        val fm = activity.supportFragmentManager
                        val title = activity.getString(R.string.error)
                        val message = activity.getString(R.string.failed_service)
                        val okText = activity.getString(R.string.would_like_to_settings)
                        val okListener = WebViewAction(activity, 4)
                        val cancelText = activity.getString(R.string.cancel)
                        val onDismiss = WebViewAction(activity, 5)
                        // The tag check keeps a second copy of this dialog from being shown while
                        // one is already attached.
                        if (fm.findFragmentByTag("PermissionDialogTag") == null) {
                            AlertDialogFragment().apply {
                                this.title = title
                                this.message = message
                                this.messageSpannableString = null
                                this.isContentUsingLinkMovement = false
                                this.isVerticalButtonMode = false
                                this.positiveText = okText
                                this.negativeText = cancelText
                                this.imageContent = null
                                this.imageAnimation = null
                                this.dismissListener = onDismiss
                                this.isDialogCancelable = true
                                this.isDismissAfterOkClick = false
                                this.okListener = okListener
                                this.cancelListener = null
                            }.show(fm, "PermissionDialogTag")
                        }
                    } else {
                        // Otherwise the dialog offers a plain OK with action 1, is dismissed after
                        // the OK click, and is tracked under a separate tag.
                        val fm = activity.supportFragmentManager
                        val title = activity.getString(R.string.error)
                        val message = activity.getString(R.string.failed_service)
                        val okText = activity.getString(R.string.ok)
                        val okListener = WebViewAction(activity, 1)
                        val cancelText = activity.getString(R.string.cancel)
                        val onDismiss = WebViewAction(activity, 2)
                        if (fm.findFragmentByTag("F8.w") == null) {
                            AlertDialogFragment().apply {
                                this.title = title
                                this.message = message
                                this.messageSpannableString = null
                                this.isContentUsingLinkMovement = false
                                this.isVerticalButtonMode = false
                                this.positiveText = okText
                                this.negativeText = cancelText
                                this.imageContent = null
                                this.imageAnimation = null
                                this.dismissListener = onDismiss
                                this.isDialogCancelable = true
                                this.isDismissAfterOkClick = true
                                this.okListener = okListener
                                this.cancelListener = null
                            }.show(fm, "F8.w")
                        }
                    }
                }
            }
        }
    }
}
