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

/** Text of a card's body. */
@Composable
fun bodyTextStyle(): TextStyle = MaterialTheme.typography.bodyMedium

/** Small text under a field or a heading: hints and limits. */
@Composable
fun captionTextStyle(): TextStyle = MaterialTheme.typography.labelSmall

/** Text that acts as a link. */
@Composable
fun linkTextStyle(): TextStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
