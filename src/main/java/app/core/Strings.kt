package app.core

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Reads the app's strings from composables. */
object Strings {
    @Composable
    fun get(@StringRes id: Int): String = stringResource(id)
}
