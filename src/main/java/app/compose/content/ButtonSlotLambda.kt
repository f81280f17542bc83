@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.content

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compose.call

/**
 * Composable content that renders the text field container, skipping when nothing changed:
 *   - 0: the filled container with its default modifier and sizes.
 *   - otherwise: the outlined container with [Modifier] and the [OutlinedTextFieldDefaults]
 *     border thicknesses.
 */
internal class ButtonSlotLambda(
    private val enabled: Boolean,
    private val checked: Boolean,
    private val state: InteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Rendering is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The modifier and both border sizes keep their defaults.
                    composer.call {
                        TextFieldDefaults.Container(
                            enabled,
                            checked,
                            state,
                            colors = colors,
                            shape = shape,
                        )
                    }
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kind 0, this passes the plain modifier and the outlined focused and
                    // unfocused border thicknesses.
                    composer.call {
                        OutlinedTextFieldDefaults.Container(
                            enabled,
                            checked,
                            state,
                            Modifier,
                            colors,
                            shape,
                            OutlinedTextFieldDefaults.FocusedBorderThickness,
                            OutlinedTextFieldDefaults.UnfocusedBorderThickness,
                        )
                    }
                }
            }
        }
    }
}
