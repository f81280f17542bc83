package app.core

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The app's filled button with a text label. */
@Composable
fun Button2(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    Button(modifier = modifier, onClick = onClick) {
        Text(text = text)
    }
}

/** The outlined button that stands beside or under a Button2, for the second choice. */
@Composable
fun ButtonSecondary(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    OutlinedButton(modifier = modifier, onClick = onClick) {
        Text(text = text)
    }
}

/** A full-width filled button, for a screen's bottom bar. */
@Composable
fun ButtonPrimary(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    Button2(modifier = modifier.fillMaxWidth().padding(16.dp), text = text, onClick = onClick)
}

/** The top bar with a back button and the title that stringRes names. */
@Composable
fun GeneralToolbar(onBackPressed: () -> Unit, @StringRes stringRes: Int) {
    TopBar(title = stringResource(stringRes), onNavigationBackClick = onBackPressed)
}

/** The main action of a screen: a filled button that can be switched off. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    Button(modifier = modifier, enabled = enabled, onClick = onClick) {
        Text(text = text)
    }
}

/** The second action beside a PrimaryButton, outlined. */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    OutlinedButton(modifier = modifier, enabled = enabled, onClick = onClick) {
        Text(text = text)
    }
}

/**
 * A search field: a search icon, the query, and a clear button while the query is not empty and
 * onClearClick is given. The keyboard's action calls onImeAction.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    value: () -> String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onClearClick: (() -> Unit)? = null,
    onImeAction: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
) {
    val text = value()
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(text = placeholder) },
        leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        trailingIcon = if (onClearClick != null && text.isNotEmpty()) {
            { IconButton(onClick = onClearClick) { Icon(imageVector = Icons.Default.Clear, contentDescription = null) } }
        } else null,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onAny = { onImeAction?.invoke() }),
        singleLine = singleLine,
    )
}

/** A small rounded label in its status colour. */
@Composable
fun StatusChip(modifier: Modifier = Modifier, text: String, color: StatusColor) {
    Box(
        modifier = modifier.background(color.color.copy(alpha = 0.15f), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = color.color,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1
        )
    }
}

/** A form's text field; a null value shows as empty. */
@Composable
fun FormTextField(
    modifier: Modifier = Modifier,
    value: String?,
    label: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean = false
) {
    ReviewTextField(
        modifier = modifier,
        value = value.orEmpty(),
        onValueChange = onValueChange,
        label = label,
        readOnly = readOnly,
        singleLine = true
    )
}

/** itemCount cells, two a row, laid out with the given spacing; content draws the cell at an index. */
@Composable
fun VerticalGrid(
    itemCount: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable (Int) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        for (start in 0 until itemCount step 2) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement) {
                for (index in start until minOf(start + 2, itemCount)) {
                    Box(modifier = Modifier.weight(1f)) { content(index) }
                }
                if (start + 1 >= itemCount) Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
