/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

/** Controls of a bound camera; the stand-in keeps the torch state it was last set to. */
class CameraControl {
    /** Whether the torch is on. */
    var torchOn = false
        private set

    fun enableTorch(torch: Boolean): ListenableFuture<Void> {
        torchOn = torch
        return ResolvableFuture.create<Void>().apply { set(null) }
    }
}
