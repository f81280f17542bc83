/*
 * Draws one field of the env config form as a filled, full-width number input labelled from the
 * field's string resource. Its value and change callback come from the field model. The composable
 * lambda receives the field's position, the Composer and change flags, and skips drawing when
 * Compose reports nothing changed.
 */
package app.envconfig

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.compose.call
import components.ReviewTextField

/**
 * One cell of the env config form's grid: the form field at the given position of [tasks], a
 * filled text field under its label.
 */
class EnvConfigFormCell(
    val tasks: List<*>,
) : Function3<Any?, Any?, Any?, Any> {
    /** p1 is the field position, p2 the Composer and p3 the change flags. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
                val position = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 2 and 4 of p3 are both clear, the position is compared: 4 if it
                // changed, 2 if not, e.g. p3 0 with the same position gives 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(position)) 4 else 2) else changed
                // Skips only when bits 16 and 2 are set and bit 1 is clear, e.g. p3 16 with the
                // same position gives 18; with p3 0 it never skips.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A position outside tasks throws, and a wrong item type fails the cast.
                    val configs = tasks[position] as EnvConfigFormItemModel
                    // The test tag adds the label text, so fields with different labels get
                    // distinct tags.
                    val modifier = Modifier.fillMaxWidth(1.0f).testTag(
                        "filledTextField" + composer.call { stringResource(configs.labelText) }
                    )
                    val label = composer.call { stringResource(configs.labelText) }
                    // Number keyboard with a Done action.
                    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                    ReviewTextField.FilledTextField(
                        modifier, configs.value, label, configs.onValueChange, null, null, null, null, false, null,
                        false, false, false, 1, 0, keyboardOptions, null, false, composer, 0, 199680, 221168
                    )
                }
        // Unit in both branches, skipped or drawn.
        return Unit
    }
}
