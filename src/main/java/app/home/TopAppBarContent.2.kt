/*
 * Draws the top bar's action buttons in an animated visibility scope, passing both click callbacks
 * through unchanged.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import pager.ActionButtons

@Composable
fun AnimatedVisibilityScope.AnimatedTopAppBarContent(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    ActionButtons(onPrimaryClick, onSecondaryClick)
}
