/*
 * Wraps Material3 OutlinedTextField and resolves each group of alias parameters into one value.
 * Nullable strings and icon resource ids become the field's optional slots, and a slot stays empty
 * when its value is null.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * The app's outlined text field. Screens name some arguments differently (text or value, hint or
 * label, helperText, errorMessage or supportingText, and several names for the trailing icon), so
 * each pair is taken, the first one given winning. An icon click, or a click on a clickable field,
 * calls onIconClick.
 */
@Composable
fun ReviewTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    placeholder: String? = null,
    onValueChange: (String) -> Unit = {},
    text: String? = null,
    onValueChanged: ((String) -> Unit)? = null,
    label: String? = null,
    hint: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    helperText: String? = null,
    errorMessage: String? = null,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isClickable: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    prefix: String? = null,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    trailingIconRes: Int? = null,
    iconRes: Int? = null,
    nameIcon: Int? = null,
    onIconClick: (() -> Unit)? = null,
) {
    // label wins over hint, and with both null the field has no label.
    val labelText = label ?: hint
    // errorMessage shows only when supportingText and helperText are both null, and it does not
    // set isError.
    val supporting = supportingText ?: helperText ?: errorMessage
    // For example, with trailingIcon null and both iconRes and nameIcon set, iconRes is shown.
    val trailing = trailingIcon ?: trailingIconRes ?: iconRes ?: nameIcon
    // A caller that passes text but not onValueChanged still gets edits through onValueChange. The
    // whole field is clickable only when isClickable is true and onIconClick is non-null.
    OutlinedTextField(
        value = text ?: value,
        onValueChange = onValueChanged ?: onValueChange,
        modifier = if (isClickable && onIconClick != null) modifier.clickable { onIconClick() } else modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = labelText?.let { { Text(text = it) } },
        placeholder = placeholder?.let { { Text(text = it) } },
        leadingIcon = leadingIcon?.let { { Icon(painter = painterResource(it), contentDescription = null) } },
        trailingIcon = trailing?.let {
            {
                // With no onIconClick the trailing icon is still drawn, but its button is
                // disabled.
                IconButton(onClick = { onIconClick?.invoke() }, enabled = onIconClick != null) {
                    // The id must be a drawable resource that painterResource can load.
                    Icon(painter = painterResource(it), contentDescription = null)
                }
            }
        },
        prefix = prefix?.let { { Text(text = it) } },
        supportingText = supporting?.let { { Text(text = it) } },
        isError = isError,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}
