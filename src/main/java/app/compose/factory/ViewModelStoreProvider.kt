/*
 * Resolves the lazily held owner on each call and returns a part of it that the kind picks.
 */
package app.compose.factory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even kinds supply the owner's store, the others its default creation extras.
class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Only even kinds up to 28 are listed here; a larger even kind goes to the else
            // branch.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> lazy.value.viewModelStore
            else -> {
                val value = lazy.value
                // Owners without a default factory yield CreationExtras.Empty.
                return if (value !is HasDefaultViewModelProviderFactory) CreationExtras.Empty else value.defaultViewModelCreationExtras
            }
        }
    }

}
