/*
 * Draws an icon button with a back arrow and calls onClick when it is tapped.
 */
package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** The back arrow of a screen's top bar. */
@Composable
fun NavigationBackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // AutoMirrored flips the arrow in right-to-left layouts.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
