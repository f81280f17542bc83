/*
 * Wraps the Material 3 TopAppBar. The title slot picks either text or a logo image, and the
 * navigation slot shows a back arrow only when asked. Colors and actions are passed through
 * unchanged.
 */
package component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * The app's top bar: [title], or the picture [logoRes] when the title is empty; a back arrow running
 * [onNavigationClick] when [showNavigationIcon]; [actions] at its end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParkeeTopAppBar(
    title: String,
    logoRes: Int? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    actions: @Composable RowScope.() -> Unit = {},
    showNavigationIcon: Boolean = true,
    onNavigationClick: () -> Unit = {},
) {
    // The logo shows only when the title is empty and logoRes is given; any non-empty title wins,
    // and an empty title with no logo draws an empty Text.
    TopAppBar(
        title = {
            if (title.isEmpty() && logoRes != null) Image(painterResource(logoRes), contentDescription = null) else Text(title)
        },
        navigationIcon = {
            if (showNavigationIcon) {
                // The auto-mirrored arrow flips in right-to-left layouts; it has no content
                // description.
                IconButton(onClick = onNavigationClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            }
        },
        actions = actions,
        colors = colors,
    )
}
