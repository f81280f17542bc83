/*
 * Supplies a row-scoped composable that emits nothing, for slots needing content.
 */
package app.compose.content2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object EmptyScopeContent {
    @Composable
    fun RowScope.invoke() {
        // Empty content
    }
}
