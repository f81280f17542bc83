package app.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A border of [width] dp in [color]. */
fun borderStroke(width: Int, color: Color): BorderStroke = BorderStroke(width.dp, color)
