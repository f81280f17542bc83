/*
 * Builds and starts the intent that opens one fixed activity for a given quick-book ticket UUID,
 * with buildIntent as the shared base for both launch paths. Separately, it checks whether a
 * camera reports the backward-compatible capability.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.core.InitializationException

object QuickBookIntents {

    /**
     * Starts the activity from the caller's context without any extra flags.
     */
    fun launch(context: Context, quickBookUuid: String) {
        context.startActivity(buildIntent(context, quickBookUuid))
    }

    fun buildNewTaskIntent(context: Context, quickBookUuid: String): Intent {
        val intent = buildIntent(context, quickBookUuid)
        // The flags replace any set before: FLAG_ACTIVITY_NEW_TASK permits starting from a
        // non-activity context, and FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of
        // the activity forward instead of creating another.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        return intent
    }

    fun buildIntent(context: Context, quickBookUuid: String): Intent {
        // The class name is resolved within the context's own package, and the ticket UUID travels
        // under the QuickBookTicketUuid extra.
        return Intent().setClassName(context, "com.selvinor.zaldevio.ElneLixActivity")
            .putExtra("QuickBookTicketUuid", quickBookUuid)
    }

    @Throws(InitializationException::class)
    fun isBackwardCompatible(cameraManager: CameraManagerCompat, cameraId: String): Boolean {
        // Under Robolectric, where Build.FINGERPRINT equals robolectric, the camera is never
        // queried and the result is true.
        if (ROBOLECTRIC_FINGERPRINT == Build.FINGERPRINT) return true
        return try {
            val characteristics = cameraManager.getCameraCharacteristicsCompat(cameraId)
            val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            // A missing capabilities array counts as false.
            capabilities?.any { it == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE }
                ?: false
        } catch (error: CameraAccessExceptionCompat) {
            // Access failures reach the caller as an InitializationException wrapping a
            // camera-unavailable exception.
            throw InitializationException(error.toCameraUnavailableException())
        }
    }
}

private const val ROBOLECTRIC_FINGERPRINT = "robolectric"
