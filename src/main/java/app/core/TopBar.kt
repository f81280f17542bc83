/*
 * Shows a Material 3 top app bar of fixed 56 dp height with the title as text and a back arrow
 * that calls onNavigationBackClick. It also holds the caller's actions and takes its container
 * color from a fixed resource.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    onNavigationBackClick: () -> Unit
) {
    TopAppBar(
        title = { Text(text = title) },
        modifier = Modifier.height(56.dp),
        navigationIcon = {
            IconButton(onClick = onNavigationBackClick) {
                // The auto-mirrored arrow flips in right-to-left layouts.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(id = 2131100865))
    )
}
