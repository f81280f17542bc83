/*
 * Draws a dropdown selector for filter items, driven by a shared expanded flag. A nonzero index
 * builds an ExposedDropdownMenuBox that writes its expansion changes into that flag, then calls a
 * fresh instance with index 0 inside the box scope. Index 0 draws a read-only field that shows the
 * selected item's string resource. The field's chevron comes from ReceiptContentComposable and
 * reads the same flag, and a menu lists every option. Picking an option reports it through
 * onOptionSelected and then closes the menu.
 */
package app.loyalty

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

class DropdownOutlinedCardComposable(
    private val selected: FilterLoyaltyItem,
    private val expanded: MutableState<Boolean>,
    private val options: List<FilterLoyaltyItem>,
    private val onOptionSelected: (FilterLoyaltyItem) -> Unit,
    private val index: Int,
) {
    /**
     * The scope is untyped and index 0 casts it to ExposedDropdownMenuBoxScope, so calling index 0
     * with any other scope throws ClassCastException.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (index) {
            0 ->
                with(scope as ExposedDropdownMenuBoxScope) {
                    // Read-only field showing the selected filter; the menu opens from its anchor.
                    TextField(
                        value = stringResource(selected.name),
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth().menuAnchor(),
                        readOnly = true,
                        textStyle = MaterialTheme.typography.headlineSmall,
                        trailingIcon = { ReceiptContentComposable(expanded, 1)() },
                        shape = RoundedCornerShape(0),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surface,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                            unfocusedIndicatorColor = MaterialTheme.colorScheme.surface,
                            focusedIndicatorColor = MaterialTheme.colorScheme.surface,
                        ),
                    )
                    // The menu opens and closes with the shared flag; a dismiss, such as a tap
                    // outside, sets it false.
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        modifier = Modifier.exposedDropdownSize(),
                    ) {
                        // Options are listed in list order, and the currently selected one is
                        // neither marked nor skipped.
                        options.forEach { option ->
                            DropdownMenuItem(
                                text = { Text(stringResource(option.name)) },
                                onClick = {
                                    onOptionSelected(option)
                                    expanded.value = false
                                },
                            )
                        }
                    }
                }
            else ->
                ExposedDropdownMenuBox(
                    expanded = expanded.value,
                    onExpandedChange = { expanded.value = it },
                ) {
                    // Recurses once with index 0, passing this box scope so that menuAnchor and
                    // exposedDropdownSize can be used by the field and the menu.
                    DropdownOutlinedCardComposable(selected, expanded, options, onOptionSelected, 0)(this)
                }
        }
    }

}
