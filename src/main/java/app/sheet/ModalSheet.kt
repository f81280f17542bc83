package app.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.db.statements.AppModalBottomSheet

/**
 * A modal bottom sheet shown while [isVisible]; a swipe, a tap outside or back calls
 * [onDismissRequest]. [modifier] applies to the sheet's content column.
 */
@Composable
fun ModalSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    isVisible: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    AppModalBottomSheet(onDismiss = onDismissRequest, isShow = isVisible, isCanCancel = true) {
        Column(modifier = modifier, content = content)
    }
}
