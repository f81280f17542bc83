package app.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The app's filled button: the text, after the [leftIcon] drawable when one is given. While
 * [isLoading] it shows a progress ring in place of the text and takes no clicks.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    isLoading: Boolean = false,
    leftIcon: Int? = null,
    onClick: () -> Unit,
) {
    Button(modifier = modifier, enabled = !isLoading, onClick = onClick) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            leftIcon?.let {
                Icon(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(text = text)
        }
    }
}
