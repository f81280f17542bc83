package app.ui.counter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The quick-choice cards of [app.ui.DurationPicker]'s row, one a duration in [items]: a tap sets it
 * ([SetStateAction], nothing while disabled); the chosen one is drawn in the primary colour.
 */
fun QuickTimeCards(
    items: ArrayList<Long>,
    expanded: Boolean,
    state: MutableLongState
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val minutes = items[index]
    val selected = state.longValue == minutes
    Card(
        modifier = Modifier.clickable { SetStateAction(expanded, minutes, state).invoke() },
        colors = CardDefaults.cardColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
            contentColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    ) {
        Text(text = "%d:%02d".format(minutes / 60, minutes % 60), modifier = Modifier.padding(12.dp))
    }
}
