/*
 * Compose placeholders for loading states: a column of five empty surfaces and one empty
 * full-width surface. JvmMultifileClass merges these into the facade named by JvmName.
 */
@file:JvmName("TransactionsScreensKt")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SkeletonList() {
    Column {
        // The row count is fixed at five and does not depend on data.
        repeat(5) {
            Surface {}
        }
    }
}


@Composable
fun LoadingPlaceholder() {
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {}
}
