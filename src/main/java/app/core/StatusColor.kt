package app.core

import androidx.compose.ui.graphics.Color

/** The colour of a status chip, which tells its state at a glance: paid, blocked, in review... */
enum class StatusColor(val color: Color) {
    GREEN(Color(0xFF10BE0F)),
    RED(Color(0xFFCA002A)),
    GREY(Color(0xFF9E9E9E)),
    YELLOW(Color(0xFFF5A623)),
    BLUE(Color(0xFF4A90E2)),
}
