package app.core

import androidx.compose.ui.unit.dp

/** Sizes of the OTP entry: the blinking cursor in the digit box that is typed next. */
object StyleComponents {
    val otpBoxWidth = 2.dp
    val otpCursorHeight = 24.dp
}
