package app.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A count beside its icon (variant 2: a star, as for a review count; other variants show the number alone);
 * modifier sizes the icon. A click hands the shown count to onChange.
 */
@Composable
fun CounterRow(modifier: Modifier = Modifier, variant: Int, count: Int, onChange: (Int) -> Unit) {
    Row(Modifier.clickable { onChange(count) }, verticalAlignment = Alignment.CenterVertically) {
        if (variant == 2) {
            Icon(imageVector = Icons.Filled.Star, contentDescription = null, modifier = modifier)
        }
        Text(text = count.toString(), modifier = Modifier.padding(start = 4.dp), style = MaterialTheme.typography.labelMedium)
    }
}
