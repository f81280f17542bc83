package app.core

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelResolver {
    /**
     * Only a HasDefaultViewModelProviderFactory supplies its own factory and gets the caller's extras. For any
     * other owner, extras are ignored.
     */
    @Composable
    fun resolveViewModel(
        modelClass: KClass<out ViewModel>,
        owner: ViewModelStoreOwner,
        extras: CreationExtras
    ): ViewModel? {
        val factory: ViewModelProvider

        // Use the owner's default factory with the given extras, else the default factory with empty extras
        factory = if (owner is HasDefaultViewModelProviderFactory)
             ViewModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)

        else
             ViewModelProvider.create(owner.viewModelStore, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)

        // Get viewModel class name
        val viewModelName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // Key is the default key prefix followed by the class name
        val modelName: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:$viewModelName"

        // The key depends only on the class name, so every request for one class in one store uses
        // the same key.
        return factory.get(modelName, modelClass)
    }
}
