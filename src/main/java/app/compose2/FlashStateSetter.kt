package app.compose2

import androidx.camera.core.CameraControl
import androidx.compose.runtime.State

/**
 * Passes [enabled] to the state's current value, if there is one.
 */
internal class FlashStateSetter(
    private val state: State<CameraControl?>,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        // While the state holds null, the call does nothing.
        state.value?.enableTorch(enabled)
    }
}
