/*
 * Wraps the history activity's view-model store, default factory and default creation extras in
 * lambdas. Each lambda reads its property from the activity only when it is called.
 */
package app.melsato.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.selvinor.ppob_menu.PpobHistoryActivity

fun PpobHistoryActivity.viewModelStoreOwnerProvider(): () -> ViewModelStore = {
    viewModelStore
}

fun PpobHistoryActivity.defaultViewModelProviderFactoryProvider(): () -> ViewModelProvider.Factory = {
    defaultViewModelProviderFactory
}

fun PpobHistoryActivity.defaultViewModelCreationExtrasProvider(): () -> CreationExtras = {
    defaultViewModelCreationExtras
}
