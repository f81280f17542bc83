/*
 * Adapts a compiled-form call into a Material 3 TextField. Nullable text and icon arguments become
 * absent slots, and a bit mask decides whether some arguments fall back to defaults. Only bits 13,
 * 14, 15 and 17 of that mask are read, and the changed flags are never read.
 */
package components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.call

/**
 * The app's filled text field, in the form its compiled-form callers use: they hand over the
 * composer and the change flags, and [default] marks (bit n for argument n) the arguments left
 * at their defaults.
 */
object ReviewTextField {

    /** A filled text field with [label] above [value]; edits go to [onValueChange]. */
    fun FilledTextField(
        modifier: Modifier,
        value: String,
        label: String,
        onValueChange: (String) -> Unit,
        placeholder: String?,
        leadingIcon: Int?,
        trailingIcon: Int?,
        supportingText: String?,
        isError: Boolean,
        onTrailingIconClick: (() -> Unit)?,
        readOnly: Boolean,
        singleLine: Boolean,
        isPassword: Boolean,
        maxLines: Int,
        minLines: Int,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int
    ) {
        // Bit n set means argument n, counted from modifier as 0, took its default. For example,
        // default = 8192 (1 shl 13) makes isDefault(13) true, so maxLines becomes Int.MAX_VALUE
        // whatever was passed.
        fun isDefault(index: Int) = default and (1 shl index) != 0
        composer.call {
            // Bit 17 forces enabled to true and bit 15 picks KeyboardOptions.Default. Bits 13 and
            // 14 pick unlimited maxLines and a minLines of 1. keyboardActions falls back on null
            // instead of on its bit.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier,
                enabled = isDefault(17) || enabled,
                readOnly = readOnly,
                label = { Text(text = label) },
                placeholder = placeholder?.let { { Text(text = it) } },
                leadingIcon = leadingIcon?.let { { Icon(painter = painterResource(it), contentDescription = null) } },
                trailingIcon = trailingIcon?.let {
                    {
                        // The trailing button appears whenever trailingIcon is set; with a null
                        // onTrailingIconClick a tap does nothing.
                        IconButton(onClick = { onTrailingIconClick?.invoke() }) {
                            Icon(painter = painterResource(it), contentDescription = null)
                        }
                    }
                },
                supportingText = supportingText?.let { { Text(text = it) } },
                isError = isError,
                visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = if (isDefault(15)) KeyboardOptions.Default else keyboardOptions,
                keyboardActions = keyboardActions ?: KeyboardActions.Default,
                singleLine = singleLine,
                maxLines = if (isDefault(13)) Int.MAX_VALUE else maxLines,
                minLines = if (isDefault(14)) 1 else minLines,
            )
        }
    }
}
