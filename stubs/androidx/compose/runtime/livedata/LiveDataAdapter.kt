// Stand-in for androidx.compose.runtime:runtime-livedata (not served by Maven Central): the one
// function the app calls, LiveData.observeAsState(initial), written from its callers.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The live data's value as Compose state: [initial] until it holds a value, then each value it
 * gets while the composition's lifecycle owner is at least started.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val owner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf(if (isInitialized) value as R else initial) }
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
