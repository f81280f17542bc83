package app.mainscreen

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.compose.AndroidFragment

/** The main screen's fixed contents: the activity and account menus, and the host of its fragments. */
internal object MainScreenComposables {

    /** The activity menu: the user's activities. */
    val firstContent: @Composable () -> Unit = {
        FragmentByName("app.useractivity.UserActivityFragment", onUpdate = FragmentNoOpCallback.noOpFirst)
    }

    /** The account menu: the signed-in user's account. */
    val secondContent: @Composable () -> Unit = {
        FragmentByName("app.account.AccountScreen", onUpdate = FragmentNoOpCallback.noOpSecond)
    }

    /**
     * Hosts the fragment named [className], handing it to [onUpdate]. The fragment is named, not
     * referenced, so a fragment that is not in the build yet leaves its menu empty.
     */
    @Composable
    fun FragmentByName(
        className: String,
        modifier: Modifier = Modifier,
        arguments: Bundle = Bundle.EMPTY,
        onUpdate: (Fragment) -> Unit,
    ) {
        val fragmentClass = remember(className) {
            runCatching { Class.forName(className).asSubclass(Fragment::class.java) }.getOrNull()
        }
        if (fragmentClass != null) {
            AndroidFragment(fragmentClass, modifier, arguments = arguments, onUpdate = onUpdate)
        }
    }
}
