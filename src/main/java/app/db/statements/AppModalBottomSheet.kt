package app.db.statements

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

/**
 * The app's modal bottom sheet: shown while [isShow] is true, fully expanded. When [isCanCancel]
 * is false, neither a swipe, a tap outside nor back closes it; otherwise those call [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalBottomSheet(
    onDismiss: () -> Unit,
    isShow: Boolean,
    isCanCancel: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    if (!isShow) return
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { isCanCancel || it != SheetValue.Hidden }
    )
    ModalBottomSheet(
        onDismissRequest = { if (isCanCancel) onDismiss() },
        sheetState = sheetState,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = isCanCancel),
        content = content
    )
}
