/*
 * Registers a back-press callback for as long as this composable stays in composition, and calls
 * the most recent onBack whenever the callback is enabled. The dispatcher owner is looked up in
 * three places in turn: the composition local, then the view's parents, then the chain of wrapped
 * contexts; if none is found, it throws. The callback is created once. Its enabled flag is
 * refreshed after each applied recomposition, and it is registered against the current lifecycle
 * owner.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {

    // The callback is remembered only once, so this updated state is what lets it invoke the
    // lambda passed in the latest composition rather than the first.
    val currentOnBack by rememberUpdatedState(onBack)
    // Created with no keys, so it is built once with the initial enabled value; later changes
    // reach it only through the SideEffect below.
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }

    // Keep the callback's enabled state in sync with the current `enabled` value
    SideEffect {
        backCallback.isEnabled = enabled
    }

    // Falls back to the view hierarchy, then to the wrapped context chain
    val backDispatcher =
        LocalOnBackPressedDispatcherOwner.current
            ?: generateSequence(LocalView.current) { it.parent as? View }
                .filterIsInstance<OnBackPressedDispatcherOwner>()
                .firstOrNull()
            ?: LocalContext.current.let { initialContext ->
                var context: Context = initialContext
                var owner: OnBackPressedDispatcherOwner? = null
                // Unwraps base contexts until one is not a ContextWrapper; owner stays null if no
                // wrapper in the chain is an owner.
                while (context is ContextWrapper) {
                    if (context is OnBackPressedDispatcherOwner) {
                        owner = context
                        break
                    }
                    context = context.baseContext
                }
                owner
            }
        ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")

    val backPressedDispatcher: OnBackPressedDispatcher = backDispatcher.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on both values, so a new lifecycle owner or dispatcher disposes the old registration,
    // removing the callback, before adding it again.
    DisposableEffect(lifecycleOwner, backPressedDispatcher) {
        backPressedDispatcher.addCallback(
            lifecycleOwner, backCallback
        )
        onDispose {
            backCallback.remove()
        }
    }
}
