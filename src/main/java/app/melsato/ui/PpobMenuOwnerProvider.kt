/*
 * Wraps the menu activity's view-model store, default factory and default creation extras in
 * lambdas. Each lambda reads its property from the activity only when it is called.
 */
package app.melsato.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.selvinor.ppob_menu.PpobMenuActivity

fun PpobMenuActivity.viewModelStoreOwnerProvider(): () -> ViewModelStore = {
    viewModelStore
}

fun PpobMenuActivity.defaultViewModelProviderFactoryProvider(): () -> ViewModelProvider.Factory = {
    defaultViewModelProviderFactory
}

fun PpobMenuActivity.defaultViewModelCreationExtrasProvider(): () -> CreationExtras = {
    defaultViewModelCreationExtras
}
