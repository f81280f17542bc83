package selectvehicle

import androidx.lifecycle.ViewModelProvider
import app.dialog.FullHeightSheetFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Bottom-sheet base of the vehicle pickers and the history download sheet. Its component comes
 * from the host activity's, so `by viewModels()` gets the app's view-model factory.
 */
abstract class BaseFragment : FullHeightSheetFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
