package login

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A full-width text button of the login screen that answers a tap and a long press; a disabled
 * one answers neither.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SessionButtons(label: String, onClick: () -> Unit, onLongClick: () -> Unit, enabled: Boolean) {
    Text(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick)
            .padding(12.dp),
        style = MaterialTheme.typography.labelLarge,
    )
}
