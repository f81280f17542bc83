package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Text of a section title (e.g. the mission history details' summary heading): near-black. */
@Composable
fun titleTextColor(): Color = Color(0xFF212121)
