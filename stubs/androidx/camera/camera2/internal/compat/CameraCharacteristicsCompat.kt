/*
 * Stand-in for CameraX's camera2 layer (androidx.camera:camera-camera2), which no registry here serves: this host has
 * no camera. Only the members the app calls, written from its callers.
 */
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCharacteristics

/** The characteristics of one camera, read from the platform's [characteristics]. */
class CameraCharacteristicsCompat(private val characteristics: CameraCharacteristics) {

    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
