package app.core

import androidx.compose.runtime.Composable
import app.gate.ObjectWrapper
import app.viewmodel.DefaultFactoryOwner
import app.viewmodel.DefaultViewModelFactory
import app.viewmodel.ViewModelBase
import app.viewmodel.ViewModelStoreOwner
import app.viewmodel.extras.CreationExtras
import app.viewmodel.extras.EmptyExtras
import kotlin.reflect.KClass

object ViewModelResolver {
    /**
     * Only a DefaultFactoryOwner supplies its own factory and gets the caller's extras. For any
     * other owner, extras are ignored.
     */
    @Composable
    fun resolveViewModel(
        modelClass: KClass<out ViewModelBase?>,
        owner: ViewModelStoreOwner,
        extras: CreationExtras
    ): ViewModelBase? {
        val factory: ObjectWrapper

        // Use the owner's default factory with the given extras, else the default factory with empty extras
        factory = if (owner is DefaultFactoryOwner)
             ObjectWrapper(owner.getViewModelStore(), owner.getDefaultViewModelProviderFactory(), extras)

        else
             ObjectWrapper(owner.getViewModelStore(), DefaultViewModelFactory, EmptyExtras)

        // Get viewModel class name
        val viewModelName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // Key is the default key prefix followed by the class name
        val modelName: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:$viewModelName"

        // The key depends only on the class name, so every request for one class in one store uses
        // the same key.
        return factory.value.getViewModel(modelClass, modelName)
    }
}
