package app.core

import androidx.compose.ui.graphics.Color

/** The colours the app's screens draw with, from the brand palette. */
object DesignTokens {
    val colorWhite = Color(0xFFFFFFFF)
    val colorRed = Color(0xFFCA002A)
    /** Secondary icons and text, such as a remove button. */
    val colorSecondary = Color(0xFF4A4A4A)
    /** The moving line of the barcode scanner. */
    val colorScanLine = Color(0xFFCA002A)
    val BorderColor = Color(0xFFE3E3E3)
    /** Packed colour values (as [Color.value]) for code that builds a Color from them. */
    val white: Long = Color(0xFFFFFFFF).value.toLong()
    val orange: Long = Color(0xFFF5A623).value.toLong()
}
