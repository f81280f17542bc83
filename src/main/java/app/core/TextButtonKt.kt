/*
 * Defines TextButton, a thin wrapper that draws a Material3 Tab labelled with the given text and
 * passes through its selection state and click handler.
 */
@file:JvmName("TextButtonKt")

package app.core

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TextButton(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        text = { Text(text = text) }
    )
}
