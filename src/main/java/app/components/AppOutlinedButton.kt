/*
 * Draws an outlined Material button: an optional leading icon from a drawable id, an 8 dp gap,
 * then the text, with clicks passed to onClick.
 */
package app.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The app's outlined button, for the second choice: the text, after the [leftIcon] drawable when one is given. */
@Composable
fun AppOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    leftIcon: Int? = null,
    onClick: () -> Unit,
) {
    // Without an enabled argument it keeps the default, so unlike AppButton it has no loading
    // state.
    OutlinedButton(modifier = modifier, onClick = onClick) {
        // A null leftIcon skips the spacer too, so no gap comes before the text.
        leftIcon?.let {
            Icon(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = text)
    }
}
