package app.mainscreen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import app.compose.call

/** The icon of one bottom-menu item, in compiled form (a composable lambda's block); the item's colours tint it. */
class NavigationIcon(private val iconResId: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        composer.call { Icon(painter = painterResource(iconResId), contentDescription = null) }
    }
}
