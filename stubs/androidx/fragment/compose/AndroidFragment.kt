// Stand-in for androidx.fragment:fragment-compose (not served by the registry): hosts a fragment
// of the given class inside composition, and gives a fragment a ComposeView as its content.
package androidx.fragment.compose

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

@Composable
inline fun <reified T : Fragment> AndroidFragment(
    modifier: Modifier = Modifier,
    fragmentState: FragmentState = rememberFragmentState(),
    arguments: Bundle = Bundle.EMPTY,
    noinline onUpdate: (T) -> Unit = {},
) = AndroidFragment(T::class.java, modifier, fragmentState, arguments, onUpdate)

@Composable
fun <T : Fragment> AndroidFragment(
    clazz: Class<T>,
    modifier: Modifier = Modifier,
    fragmentState: FragmentState = rememberFragmentState(),
    arguments: Bundle = Bundle.EMPTY,
    onUpdate: (T) -> Unit = {},
) {
    // Always uses the activity's fragment manager, and a context that is not a FragmentActivity
    // throws here. The library uses the child fragment manager of an enclosing fragment when there
    // is one.
    val activity = LocalContext.current as FragmentActivity
    val manager = activity.supportFragmentManager
    val container = remember { FragmentContainerView(activity).apply { id = View.generateViewId() } }
    AndroidView(factory = { container }, modifier = modifier, update = {
        @Suppress("UNCHECKED_CAST")
        (manager.findFragmentById(container.id) as T?)?.let(onUpdate)
    })
    DisposableEffect(container) {
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, clazz.name)
        fragment.setInitialSavedState(fragmentState.state.value)
        fragment.arguments = arguments
        manager.beginTransaction().setReorderingAllowed(true).add(container, fragment, null).commitNow()
        @Suppress("UNCHECKED_CAST")
        onUpdate(fragment as T)
        onDispose {
            if (!manager.isStateSaved) {
                fragmentState.state.value = manager.saveFragmentInstanceState(fragment)
                manager.beginTransaction().remove(fragment).commitNow()
            }
        }
    }
}

fun Fragment.content(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }
