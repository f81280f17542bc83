/*
 * Returns a value picked by kind: 0 gives the lazily created owner's viewModelStore, 1 its default
 * creation extras or CreationExtras.Empty, any other kind the element itself.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreSupplier(private val element: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (element as Lazy<*>).value.let { (it as ViewModelStoreOwner).viewModelStore }
        1 -> {
            val viewModelStoreOwner = (element as Lazy<*>).value as ViewModelStoreOwner
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        else -> element
    }
}
