package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** Small text that names a value shown beside or below it. */
@Composable
fun labelTextStyle(): TextStyle = MaterialTheme.typography.labelMedium

/** The heading of a section inside a card. */
@Composable
fun sectionLabelStyle(): TextStyle = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)

/** Body text of the app's screens. */
@Composable
fun appTextStyle(): TextStyle = MaterialTheme.typography.bodyMedium
