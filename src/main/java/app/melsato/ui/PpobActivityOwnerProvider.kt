/*
 * Wraps the activity's view-model store, default factory and default creation extras in lambdas,
 * so each value is read from the activity only when the lambda is invoked.
 */
package app.melsato.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.selvinor.ppob_menu.PpobActivity

fun PpobActivity.viewModelStoreOwnerProvider(): () -> ViewModelStore = {
    viewModelStore
}

fun PpobActivity.defaultViewModelProviderFactoryProvider(): () -> ViewModelProvider.Factory = {
    defaultViewModelProviderFactory
}

fun PpobActivity.defaultViewModelCreationExtrasProvider(): () -> CreationExtras = {
    defaultViewModelCreationExtras
}
