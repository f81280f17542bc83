/*
 * Wraps a Material3 OutlinedTextField in the app's accent styling and adds optional extras
 * switched on by non-null parameters: a character counter, a clear button, a prefix and supporting
 * text. The text is read from the value lambda for both the field and the counter. Edits are only
 * reported through onValueChange, so the displayed text changes only when value returns something
 * new. isPlaceholderMode replaces the floating label with an in-field placeholder and a search
 * icon.
 */
package app.core

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

@Composable
fun LabeledTextField(
    modifier: Modifier,
    colors: TextFieldColors? = null,
    value: () -> String = { "" },
    labelText: String,
    onValueChange: ((String) -> Unit)? = null,
    prefixText: String? = null,
    maxLength: Int? = null,
    onTrailingClick: (() -> Unit)? = null,
    isError: Boolean = false,
    errorText: String? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isPlaceholderMode: Boolean = false,
) {
    // The disabled container and border use the accent at 5% opacity; the label and non-error
    // supporting text use it at 60%.
    val accentColor = AppColors.Accent
    val disabledColor = accentColor.copy(alpha = 0.05f)
    val hintColor = accentColor.copy(alpha = 0.6f)
    val text = value()
    // When onValueChange is null, typed input is dropped and the field keeps showing value(). A
    // caller-supplied colors object replaces the entire default colour set below.
    OutlinedTextField(
        value = text,
        onValueChange = { newText -> onValueChange?.invoke(newText) },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = MaterialTheme.typography.titleMedium,
        // Placeholder mode shows the label text as a placeholder with a leading icon instead of a floating label
        label = if (!isPlaceholderMode) {
            { Text(text = labelText, color = hintColor) }
        } else null,
        placeholder = if (isPlaceholderMode) {
            { Text(text = labelText) }
        } else null,
        leadingIcon = if (isPlaceholderMode) {
            { Icon(imageVector = Icons.Default.Search, contentDescription = null) }
        } else null,
        trailingIcon = {
            if (maxLength != null) {
                // The counter takes precedence over the clear button. With maxLength 20 and the
                // value "hello" it shows 5/20, coloured as an error when isError is set.
                Text(
                    text = "${value().length}/$maxLength",
                    color = if (isError) MaterialTheme.colorScheme.error else LocalContentColor.current,
                )
            } else if (onTrailingClick != null && !isPlaceholderMode) {
                // The clear button appears only when there is no maxLength, onTrailingClick is
                // set, and placeholder mode is off; the callback alone decides what clearing does.
                IconButton(onClick = onTrailingClick) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        prefix = {
            prefixText?.let { Text(text = it) }
        },
        supportingText = if (errorText == null) null else {
            {
                // Supporting text appears whenever errorText is non-null, even when isError is
                // false, in which case it uses the hint colour.
                Text(
                    text = errorText,
                    color = if (isError) MaterialTheme.colorScheme.error else hintColor,
                )
            }
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        colors = colors ?: OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            disabledContainerColor = disabledColor,
            errorContainerColor = AppColors.ErrorContainer,
            errorCursorColor = accentColor,
            focusedBorderColor = accentColor,
            unfocusedBorderColor = accentColor,
            disabledBorderColor = disabledColor,
        ),
    )
}
