package app.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colour of the text that says a home section has nothing to show. */
@Composable
fun emptyStateTextColor(): Color = MaterialTheme.colorScheme.onSurfaceVariant
