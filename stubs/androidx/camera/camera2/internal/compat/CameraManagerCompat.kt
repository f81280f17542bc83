/*
 * Stand-in for CameraX's camera2 layer (androidx.camera:camera-camera2), which no registry here serves: this host has
 * no camera. Only the members the app calls, written from its callers.
 */
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

/** Reads camera characteristics through the platform [cameraManager], reporting its failures as [CameraAccessExceptionCompat]. */
class CameraManagerCompat(private val cameraManager: CameraManager) {

    fun getCameraCharacteristicsCompat(cameraId: String): CameraCharacteristicsCompat =
        try {
            CameraCharacteristicsCompat(cameraManager.getCameraCharacteristics(cameraId))
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e.reason, e.message)
        }
}
