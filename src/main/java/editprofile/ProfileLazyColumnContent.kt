/*
 * Builds a lazy list as a function of LazyListScope: one header item, one WalletListContent row
 * per entry of items, then one closing item holding the sheet content. Every row receives the
 * whole list and the shared UI state, and selections go out through onSelect.
 */
package editprofile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Content of the profile lazy column: a header, one row per list entry and a closing section.
 */
class ProfileLazyColumnContent(
    private val items: List<Any?>,
    private val state:EditProfileUiState,
    private val onSelect:(Any?) -> Unit,
    private  val onValueChange: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {


        scope.item {
            ProfileListHeader()
        }
        // An empty list yields only the header and the closing item.
        scope.items(items) { item ->
            WalletListContent(
                item = item,
                items = items,
                state = state,
                onSelect = onSelect
            )
        }

        scope.item {
            SheetContentLambda(
                state = state,
                onValueChange = onValueChange,
                onConfirm = onConfirm,
                onDismiss = onDismiss
            )
        }
    }
}
