package scan

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Passes the flash setting to the object held in the state, if there is one
class FlashToggleLambda(
    val state: MutableState<J.v_2?>,
    val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Does nothing while the state holds null, so no error is raised.
        state.value?.j(enabled)
    }
}
