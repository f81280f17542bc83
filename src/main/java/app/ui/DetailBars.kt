/*
 * Provides small stateless composables for a detail screen. DetailTopBar puts a back icon button
 * in a Scaffold's top slot and a check icon button in its bottom slot, and passes each click to
 * the matching callback. The two preview functions each wrap a single icon or text label in a
 * Surface.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DetailTopBar(
    onNavigationBackClick: () -> Unit,
    onAgreeClick: () -> Unit,
) {
    // The Scaffold hands its content lambda the inner padding for the bars, but the underscore
    // discards it, so the Row is not inset by the top or bottom bar.
    Scaffold(
        topBar = {
            IconButton(onClick = onNavigationBackClick) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            Button(onClick = onAgreeClick) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
        }
    ) { _ ->
        Row() {
            Text(
                text = "",
            )
            Spacer(Modifier.width(8.dp))
        }
    }
}

@Composable
fun DetailIconPreview() {
    Surface {
        Icon(imageVector = Icons.Filled.Info, contentDescription = null)
        }
}

@Composable
fun DetailLabelPreview() {
    Surface {
        Text( text = "")
    }
}
