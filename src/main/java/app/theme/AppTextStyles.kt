package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles that Kotlin screens ask of AppTypography, as composable calls. */
object AppTextStyles {
    /** Large white heading, drawn on a coloured banner. */
    @Composable
    fun H0BoldWhiteTextStyle(): TextStyle =
        MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold, color = Color.White)

    @Composable
    fun H1BoldStyle(): TextStyle = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)

    @Composable
    fun subtitleStyle(): TextStyle = MaterialTheme.typography.bodyLarge

    @Composable
    fun bodyStyle(): TextStyle = MaterialTheme.typography.bodyMedium

    /** Size 10, as AppTypography.labelStyle. */
    @Composable
    fun labelStyle(): TextStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)

    /** Explanatory text under a screen's main content. */
    @Composable
    fun explanationStyle(): TextStyle = MaterialTheme.typography.bodySmall
}
