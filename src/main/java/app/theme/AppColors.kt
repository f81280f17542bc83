package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's named colours, taken from the brand palette that DesignTokens builds the colour scheme
 * from.
 */
object AppColors {
    /** The brand red, for accents, focused borders and the status bar. */
    val Accent = Color(0xFFCA002A)
    val colorPrimary = Accent
    val ErrorContainer = Color(0xFFFFDDE4)
    val cardBorder = Color(0xFFE3E3E3)
    val listBackground = Color(0xFFF6F6F6)
    val pageBackground = Color(0xFFF6F6F6)
    val disabledIcon = Color(0xFFE1E1E1)
    val inactiveTint = Color(0xFF4A4A4A)
    val successText = Color(0xFF10BE0F)
    /** The line under each OTP digit box. */
    val otpUnderline = Color(0xFF4A4A4A)
}
